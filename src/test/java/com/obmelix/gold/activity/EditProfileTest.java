package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvaro.JJCJApplication;
import com.dorvaro.LoginManager;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** An empty nickname is refused; a new nickname is saved on the server and the editor closes; the open detail page shows the new nickname and the picked preset head. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = JJCJApplication.class)
public class EditProfileTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void emptyNickRefusedNewNickSaved() throws Exception {
        Backend.User u = AccountTests.loggedIn("j58user", "nick58", "旧昵称");
        // The profile page stays open while the user edits; it shows each edit when the user comes back to it.
        MyDetailActivity detail = Robolectric.buildActivity(MyDetailActivity.class).setup().get();
        TextView shownNick = detail.findViewById(R.id.mydetail_tv_nick);
        detail.findViewById(R.id.mydetail_ll_nick).performClick();
        MyDetailEditActivity edit = Robolectric.buildActivity(MyDetailEditActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        EditText nick = edit.findViewById(R.id.mydetail_edit_et_nick);
        assertEquals("旧昵称", nick.getText().toString());
        assertFalse(edit.findViewById(R.id.mydetail_edit_et_sign).isShown());
        assertFalse(edit.findViewById(R.id.mydetail_edit_rl_male).isShown());

        nick.setText("");
        edit.findViewById(R.id.mydetail_edit_bt_save).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        nick.setText("金先生");
        edit.findViewById(R.id.mydetail_edit_bt_save).performClick();
        idleUntil(edit::isFinishing);
        assertTrue(edit.isFinishing());
        assertEquals("金先生", u.nick);
        idleUntil(() -> "金先生".equals(shownNick.getText().toString()));
        assertEquals("金先生", shownNick.getText().toString());

        // The avatar: the detail page's change-avatar row lists the preset head pictures; picking one sets the head id.
        detail.findViewById(R.id.setting_layout_cache).performClick();
        Intent grid = shadowOf(detail).getNextStartedActivity();
        ImageGridActivity heads = Robolectric.buildActivity(ImageGridActivity.class, grid).setup().get();
        GridView icons = heads.findViewById(R.id.gridview);
        assertEquals(3, icons.getAdapter().getCount());
        icons.performItemClick(null, 1, 1);
        idleUntil(() -> LoginManager.getInstance().getHeadId() == 12);
        assertEquals(12, LoginManager.getInstance().getHeadId());

        // The open detail page shows the picked preset's picture.
        ImageView avatar = detail.findViewById(R.id.mydetail_iv_avatar);
        Bitmap picked = BitmapFactory.decodeStream(detail.getAssets().open("headicon/12_1.png"));
        idleUntil(() -> avatar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) avatar.getDrawable()).getBitmap().sameAs(picked));
        assertTrue(((BitmapDrawable) avatar.getDrawable()).getBitmap().sameAs(picked));
    }
}
