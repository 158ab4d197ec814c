/*
 * ButterKnife view binding for TurtorTeamActivity: bind finds each of the four detail TextViews by
 * id in the source and assigns it to the target's field, and unbind clears the same four fields.
 */
package com.obmelix.gold.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmelix.gold.R;

public class TurtorTeamActivity$$ViewBinder<T extends TurtorTeamActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder,
			final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field description if the id is absent, so
		// removing one of these ids from the layout breaks bind.
		view = finder.findRequiredView(
				source, R.id.jinlingDetail,
				"field 'jinlingDetail'");
		target.jinlingDetail = finder
				.castView(view,
						R.id.jinlingDetail,
						"field 'jinlingDetail'");
		view = finder.findRequiredView(
				source, R.id.jinyingDetail,
				"field 'jinyingDetail'");
		target.jinyingDetail = finder
				.castView(view,
						R.id.jinyingDetail,
						"field 'jinyingDetail'");

		view = finder.findRequiredView(
				source, R.id.mojinDetail,
				"field 'mojinDetail'");
		target.mojinDetail = finder.castView(
				view, R.id.mojinDetail,
				"field 'mojinDetail'");

		view = finder.findRequiredView(
				source, R.id.kjinDetail,
				"field 'kjinDetail'");
		target.kjinDetail = finder.castView(
				view, R.id.kjinDetail,
				"field 'kjinDetail'");

	}

	@Override
	public void unbind(
			T target) {
		// Drops the view references so the target no longer holds the views after unbind.
		target.jinlingDetail = null;
		target.jinyingDetail = null;
		target.mojinDetail = null;
		target.kjinDetail = null;

	}
}
