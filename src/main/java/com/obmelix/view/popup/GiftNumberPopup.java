/*
 * Popup listing gift quantities for the user to pick one. setupAdapter sets the list adapter and
 * the popup's pixel size: first with the default numbers from initView during the super
 * constructor, then again with the caller's numbers when the second constructor gets a non-empty
 * list. A tap parses the chosen string to an int, hands it to the listener and dismisses with the
 * slide-out animation. The show(View) override places the window itself, centered above the given
 * view, so it uses neither gravity nor showInternal.
 */
package com.obmelix.view.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenratra.library.util.CollectionUtil;
import com.obmelix.util.ViewUtil;
import com.obmelix.gold.R;

import java.util.ArrayList;
import java.util.List;

public class GiftNumberPopup extends BasePopupWindow {
    /**
     * These fields have no initializers, so values that setupAdapter sets during the super
     * constructor survive it.
     */
    private ListView listView;
    private int popupHeight;
    private int popupWidth;
    /**
     * Text of the chosen row, which getView compares with equals to mark that row selected; it
     * starts as "1".
     */
    private String selectedNumber = "1";
    private OnNumberSelectedListener listener;

    public interface OnNumberSelectedListener {
        void onNumberSelected(int number);
    }

    public void setOnNumberSelectedListener(OnNumberSelectedListener listener) {
        this.listener = listener;
    }

    public GiftNumberPopup(Activity activity) {
        // BOTTOM applies only to the inherited show(); the overridden show(View) ignores gravity.
        super(activity, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.gravity = Gravity.BOTTOM;
    }

    public GiftNumberPopup(Activity activity, java.util.List<String> numbers) {
        super(activity, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.gravity = Gravity.BOTTOM;
        // With an empty list, the adapter from initView and its default numbers stay in place.
        if (CollectionUtil.isNotEmpty(numbers)) {
            this.setupAdapter(activity, numbers);
        }
    }

    @Override
    protected void initView(Activity activity) {
        // Runs inside the super constructor, before this class's field initializers.
        this.listView = (ListView)contentView.findViewById(R.id.popup_gift_number_lv_list);

        List<String> list = this.getNumbers();
        if (CollectionUtil.isNotEmpty(list)) {
            this.setupAdapter(activity, list);
        }
    }

    /**
     * Replaces any earlier adapter and click listener, and recomputes the size from the list
     * length.
     */
    protected void setupAdapter(Context context, final List<String> numbers) {
        NumberAdapter adapter = new NumberAdapter(context, 0, numbers);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Integer.parseInt throws NumberFormatException for a non-numeric entry; every
                // default entry parses.
                selectedNumber = numbers.get(position);
                if(listener != null){
                    listener.onNumberSelected(Integer.parseInt(selectedNumber));
                }
                dismiss();
            }
        });
        // Height is 12 dp plus 33 dp per row, so the seven defaults give 12 + 231 = 243 dp,
        // converted with ViewUtil.dpToPx; width is fixed at 80 dp.
        this.popupHeight = (int) ViewUtil.dpToPx(context, 12 + 33 * numbers.size());
        this.popupWidth = (int) ViewUtil.dpToPx(context, 80);
    }

    /**
     * Default quantities, largest first. A subclass may override this to change the list that
     * initView shows.
     */
    protected List<String> getNumbers(){
        List<String> list = new ArrayList<String>();
        list.add("1314");
        list.add("888");
        list.add("520");
        list.add("88");
        list.add("66");
        list.add("18");
        list.add("1");
        return list;
    }

	@Override
	public boolean isTransparentBackground() {return true;}

    /**
     * Hook called once for each newly inflated row to style its number text; it does nothing here.
     */
    protected void styleNumberView(TextView numberView){}

    @Override
    protected Animation createShowAnimation() {

		// Slides up from 500 px below over 300 ms.
		return createTranslateAnimation(500, 0, 300);
    }

    @Override
    public Animation createDismissAnimation(){
		// Slides up 500 px while leaving; the dismiss listener closes the window when the slide
		// ends.
		return createTranslateAnimation(0, -500, 300);
	}

    @Override
    public void show(View parentView) {
        try {
            int[] parentLocation = new int[2];
            parentView.getLocationOnScreen(parentLocation);
            // x centers the popup over parentView: with the parent at x 100, 200 px wide, and
            // popupWidth 160 px, x is 100 + 20 = 120. y puts the popup's bottom at the parent's
            // top edge. With NO_GRAVITY these offsets are measured from the top-left.
            popupWindow.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.NO_GRAVITY, parentLocation[0] + (parentView.getWidth() - popupWidth) / 2, parentLocation[1] - popupHeight);
            // Each createShowAnimation call builds a new Animation, so the one started here is not
            // the showAnimation field.
            if (createShowAnimation() != null && animatedView != null) {
                animatedView.clearAnimation();
                animatedView.startAnimation(createShowAnimation());
            }
            if (createShowAnimation() == null && createShowAnimator() != null && animatedView != null) {
                createShowAnimator().start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected View getDismissView() {
        return null;
    }

    @Override
    public View createContentView() {
        return createView(R.layout.popup_gift_number);
    }

    @Override
    public View getAnimatedView() {
        // The whole content view is animated. With no dismiss view, the inherited content-click
        // dismissal stays active.
        return contentView;
    }

    /**
     * Untyped ArrayAdapter over the number strings; getItem returns the String from getNumber.
     */
    private class NumberAdapter extends ArrayAdapter {
        private LayoutInflater inflater = null;
        private Context context;

        @Override
        public Object getItem(int position) {
            return getNumber(position);
        }

        public NumberAdapter(Context context, int viewResId, List<String> objects) {
            super(context, viewResId, objects);

            if (context instanceof Activity) {
                this.inflater = ((Activity) context).getLayoutInflater();
            } else {
                this.inflater = LayoutInflater.from(context);
            }
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated once and tagged with its holder; recycled rows reuse that tag.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_gift_number, null);
                holder = new ViewHolder();

                holder.rootView = convertView.findViewById(R.id.gift_number_item_ll_root);
                holder.numberView = (TextView) convertView.findViewById(R.id.gift_number_item_tv_number);
                styleNumberView(holder.numberView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String number = getNumber(position);
            holder.numberView.setText(number);
            // Selected state is set again on recycled rows, so no stale highlight stays from a
            // previous position.
            if (number.equals(selectedNumber)) {
                holder.rootView.setSelected(true);
            } else {
                holder.rootView.setSelected(false);
            }
            return convertView;
        }

        public String getNumber(int position) {
            return (String) super.getItem(position);
        }

        private class ViewHolder {
            private View rootView;
            private TextView numberView;
        }
    }
}
