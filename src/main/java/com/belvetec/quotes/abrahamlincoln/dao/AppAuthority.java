package com.belvetec.quotes.abrahamlincoln.dao;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Class AppAuthority.
 * 
 */
public final class AppAuthority {
	/** Authority. */
	public static final String AUTHORITY = "com.belvetec.quotes.abrahamlincoln.dao.AppAuthority";

	/** Constructor is hidden. */
	private AppAuthority() {
	}

	/** Columns. */
	public static final class AppTable implements BaseColumns {
		/** Constructor is hidden. */
		private AppTable() {
		}

		/** Table Content Uri. */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);

		/** Content Type. */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/abraham_lincoln_quotes";

		/** Content Item Type. */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/abraham_lincoln_records";

		/** Author name column. */
		public static final String AUTHOR = "author";

		/** Quotes column. */
		public static final String QUOTE = "quote";

		/** is Favorite column. */
		public static final String IS_FAVORITE = "isfavorite";
	}

	/** Table name. */
	public static final String TABLE_NAME = "quotes";
}
