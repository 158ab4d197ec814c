/*
 * Attaches a Drawable.Callback to each DrawableImageSpan as it is added to a Spannable, and clears
 * that callback when the span is removed. Without the callback, a drawable that invalidates itself
 * would have no host to redraw. As a TextWatcher it also places itself as a span over the whole
 * text after every edit, which is how it goes on receiving span events.
 */
package com.obmelix.view;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;

public class DrawableSpanWatcher implements SpanWatcher, TextWatcher
{
	private Drawable.Callback callback;
	public DrawableSpanWatcher(Drawable.Callback callback) 
	{
		this.callback = callback;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) 
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) 
	{

	}

	@Override
	public void afterTextChanged(Editable s) 
	{
		if (s != null)
		{
			// INCLUSIVE_INCLUSIVE makes the span grow with text inserted at either end. The
			// priority of 100, shifted into the flag's priority bits, places this span ahead of
			// spans with a lower priority.
			s.setSpan(this, 0, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE | (100 << Spanned.SPAN_PRIORITY_SHIFT));
		}
	}

	@Override
	public void onSpanAdded(Spannable text, Object what, int start, int end) 
	{
		if ((what instanceof DrawableImageSpan)) 
		{
			((DrawableImageSpan)what).getDrawable().setCallback(callback);
		}
	}

	@Override
	public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend) 
	{

	}

	@Override
	public void onSpanRemoved(Spannable text, Object what, int start, int end) 
	{
		// Clears the callback so that the drawable of a removed span stops pointing at the host.
		if ((what instanceof DrawableImageSpan)) 
		{
			((DrawableImageSpan)what).getDrawable().setCallback(null);
		}
	}
}
