/*
 * Orders InternalModel items by creation time or organization, ascending or descending, as chosen
 * by a ComparatorMode. Descending modes reuse the ascending helpers with the arguments swapped.
 * Both helpers rank a null model or null key below a non-null one, so nulls sort first in
 * ascending order and last in descending order.
 */
package com.obmelix.gold.market.moden;

import java.util.Comparator;
import java.util.Date;

public class HCMReportComparator implements Comparator<InternalModel> {

	public enum ComparatorMode {

		date_desc("date_desc"), date_asc("date_asc"), institution_desc("institution_desc"), institution_asc(
				"institution_asc");

		public final String description;

		private ComparatorMode(String des) {
			description = des;
		}

		/**
		 * Maps an ordinal to a mode: for example, 1 gives date_asc, and any index of 4 or more
		 * falls back to date_desc.
		 */
		public static ComparatorMode valueOf(int mode) {
			if (mode < values().length)
				return values()[mode];
			else
				return date_desc;
		}
	}

	ComparatorMode compareMode;

	public HCMReportComparator(ComparatorMode mode) {
		this.compareMode = mode;
	}

	@Override
	public int compare(InternalModel lhs, InternalModel rhs) {
		// Any mode other than the three tested, including a null compareMode, sorts by
		// organization descending.
		if (compareMode == ComparatorMode.date_asc)
			return compareToCreateTime(lhs, rhs);
		else if (compareMode == ComparatorMode.date_desc)
			return compareToCreateTime(rhs, lhs);
		else if (compareMode == ComparatorMode.institution_asc) {
			return compareToOrganization(lhs, rhs);
		} else
			return compareToOrganization(rhs, lhs);
	}

	private int compareToCreateTime(InternalModel model1, InternalModel model2) {
		int result = -1;
		// A null first model or time returns -1, or 0 when the second model or time is null too.
		if (model1 == null || model1.getCreateTime() == null) {
			result = (model2 == null || model2.getCreateTime() == null) ? 0 : -1;
		} else {
			if (model2 == null || model2.getCreateTime() == null) {
				result = 1;
			} else {
				try {
					// Tries to parse both strings with the Date(String) constructor; if parsing
					// throws, it falls back to comparing the raw strings lexicographically.
					result = new Date(model1.getCreateTime()).compareTo(new Date(model2.getCreateTime()));
				} catch (Exception e) {
					result = model1.getCreateTime().compareTo(model2.getCreateTime());
				}
			}
		}
		return result;
	}

	private int compareToOrganization(InternalModel model1, InternalModel model2) {
		int result = -1;
		if (model1 == null) {
			result = model2 == null ? 0 : -1;
		} else {
			if (model2 == null) {
				result = 1;
			} else {
				// A null organization on model1 with a non-null one on model2 keeps the initial
				// value of -1.
				if (model1.getOrganization() != null)
					result = model2.getOrganization() == null ? 1
							: model1.getOrganization().compareTo(model2.getOrganization());
				else if (model2.getOrganization() == null)
					result = 0;
			}
		}
		return result;
	}
}
