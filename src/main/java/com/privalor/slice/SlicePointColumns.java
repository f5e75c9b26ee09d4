/*
 * Names the content URI, MIME types and column names for stored level scores, shared by the
 * provider and its callers. It cannot be instantiated.
 */
package com.privalor.slice;

import android.net.Uri;
import android.provider.BaseColumns;

public class SlicePointColumns implements BaseColumns {
    // This class cannot be instantiated
    private SlicePointColumns() {}
    
    public static final String AUTHORITY = "com.privalor.slice";
    
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/slicepoint";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/slicepoint";
    public static final String DEFAULT_SORT_ORDER = "modified DESC";
    public static final Uri CONTENT_URI =Uri.parse("content://"+AUTHORITY+"/slicepoint");
	// columns 
    public static final String ID = "_id";
    public static final String LEVEL = "level";
    public static final String POINT = "point";
   
}
