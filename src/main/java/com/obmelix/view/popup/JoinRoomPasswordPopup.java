/*
 * A full-screen, centered, focusable popup that asks for a room password. initView finds the
 * buttons, the password field and an underlined tip link in the inflated content view, then clears
 * and focuses the field and requests the keyboard after a short delay. Confirm passes the typed
 * text to the PasswordListener and leaves the popup open. Cancel and the tip each run their
 * optional listener first and then dismiss. isDismissOnTouchOutside returns false, so touching
 * outside does not close it.
 */
package com.obmelix.view.popup;

import android.app.Activity;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelix.gold.R;

public class JoinRoomPasswordPopup extends BasePopupWindow {

  private LinearLayout passwordLayout;
  private Button cancelButton, confirmButton;
  private EditText passwordEditor;
  private TextView tipText;
  private View.OnClickListener tipClickListener;
  private View.OnClickListener cancelClickListener;

  public JoinRoomPasswordPopup(Activity activity) {
    super(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // Set after super(), because this constructor passes only width and height to the base class.
    gravity = Gravity.CENTER;
  }

  @Override
  protected boolean isFocusable() {
    return true;
  }

  @Override
  protected void initView(Activity activity) {

    confirmButton = (Button) contentView.findViewById(R.id.room_password_ok);
    cancelButton = (Button) contentView.findViewById(R.id.room_password_cancel);
    passwordEditor = (EditText) contentView.findViewById(R.id.room_password_editor);
    tipText = (TextView) contentView.findViewById(R.id.password_tip_text);
    passwordLayout = (LinearLayout) contentView.findViewById(R.id.passworld_edit);

    // setFlags replaces the paint's whole flag set with just the underline flag.
    tipText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    tipText.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View v) {
	  // The tip listener is optional. The popup dismisses whether or not one is set.
	  if (tipClickListener != null){
	    tipClickListener.onClick(tipText);
	  }
	  dismiss();
	}
      });
    confirmButton.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View v) {
	  // passwordListener is called without a null check, so setPasswordListener must be called
	  // before the confirm button can be tapped. The popup stays open after confirming.
	  passwordListener.onPasswordConfirmed(passwordEditor.getText().toString());
	}
      });

    cancelButton.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View v) {
	  if (cancelClickListener != null) {
	    cancelClickListener.onClick(v);
	  }
	  dismiss();
	}
      });

    // Clears any earlier text and gives the field focus, so the keyboard shown 100 ms later
    // targets it.
    passwordEditor.setText("");
    passwordEditor.requestFocus();

    showKeyboardDelayed(passwordEditor, 100);
  }

  public void setTipClickListener(View.OnClickListener tipClickListener) {
    this.tipClickListener = tipClickListener;
  }

  /**
   * Runs when the cancel button is tapped, before the popup dismisses.
   */
  public void setOnCancelClickListener(View.OnClickListener cancelClickListener) {
    this.cancelClickListener = cancelClickListener;
  }

  @Override
  protected Animation createShowAnimation() {
    return null;
  }

  @Override
  protected View getDismissView() {
    return null;
  }

  @Override
  public View createContentView() {
    return createView(R.layout.popup_join_room_password_view);
  }

  @Override
  public View getAnimatedView() {
    return contentView;
  }

  /**
   * Receives the confirmed password. Only the confirm button reads this field.
   */
  private PasswordListener passwordListener;

  public void setPasswordListener(PasswordListener passwordListener) {
    this.passwordListener = passwordListener;
  }

  @Override
  public boolean isDismissOnTouchOutside() {
    // Touches outside do not close the popup. Cancel, the tip text or a caller's dismiss() do.
    return false;
  }

  public interface PasswordListener {

    /**
     * Gets the field's text exactly as typed, which may be empty. The listener decides whether to
     * dismiss the popup.
     */
    public void onPasswordConfirmed(String password);
  }
}
