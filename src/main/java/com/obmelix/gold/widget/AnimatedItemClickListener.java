/*
 * Wraps another item click listener so that a click first plays an animation on the clicked row
 * and forwards the click only after the animation ends. If no animation is passed in,
 * R.anim.remove is loaded.
 */
package com.obmelix.gold.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.obmelix.gold.R;

/**
 * 可实现点击后带动画的 ItemClickListener
 */
public class AnimatedItemClickListener implements OnItemClickListener{

    private OnItemClickListener delegate;
    private Animation animation;
    public AnimatedItemClickListener(Context context, OnItemClickListener delegate, Animation animation) {
        this.delegate = delegate;

        if(animation == null){
            this.animation = AnimationUtils.loadAnimation(context, R.anim.remove);
        }else{
            this.animation = animation;
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent,final View view,final int position,final long id) {
        // One Animation instance is shared, so each click replaces its listener. If a second click
        // comes before the first animation ends, the delegate receives the later click's
        // arguments.
        this.animation.setAnimationListener(new Animation.AnimationListener(){

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Called only from onAnimationEnd, so the delegate's work waits until the
                // animation finishes.
                delegate.onItemClick(parent, view, position, id);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(this.animation);
    }

}
