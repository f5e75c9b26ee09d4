/*
 * Checks saved scores, both through the content provider at SlicePointColumns.CONTENT_URI and
 * through the DatabaseActivity screen that edits them. Rows are written as level and point values
 * and read back into a map sorted by level, so whole tables can be compared as one string. Unknown
 * paths and bad rows must be refused with the expected exception.
 */
package com.privalor.slice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.privalor.slice.activity.DatabaseActivity;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The saved scores: the provider behind content://com.privalor.slice/slicepoint and the
 * DatabaseActivity screen that edits them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoresTest {
	private static final Uri URI = SlicePointColumns.CONTENT_URI;

	/**
	 * The point is an Integer so that a null can be stored, which the refusal test needs.
	 */
	private static ContentValues row(int level, Integer point) {
		ContentValues values = new ContentValues();
		values.put("level", level);
		values.put("point", point);
		return values;
	}

	/** level -> point of every saved row. */
	private static Map<Integer, Integer> points(ContentResolver r, Uri uri) {
		// The TreeMap orders the rows by level, so that toString gives a fixed text such as {7=2}.
		Map<Integer, Integer> points = new TreeMap<Integer, Integer>();
		try (Cursor c = r.query(uri, null, null, null, null)) {
			while (c.moveToNext()) {
				points.put(c.getInt(c.getColumnIndex("level")), c.getInt(c.getColumnIndex("point")));
			}
		}
		return points;
	}

	@Test
	public void databaseActivity() {
		DatabaseActivity d = Robolectric.buildActivity(DatabaseActivity.class).setup().get();
		ListView list = d.findViewById(R.id.list);
		// The screen lists 60 levels, and the fifth row is level 5.
		assertEquals(60, list.getAdapter().getCount());
		View row = list.getAdapter().getView(4, null, list);
		assertEquals("5", ((TextView) row.findViewById(R.id.level)).getText().toString());
		((SeekBar) row.findViewById(R.id.seek)).setProgress(4);
		// Moving the seek bar to 4 shows 4 in the row's rating.
		assertEquals("4", ((TextView) row.findViewById(R.id.rating)).getText().toString());
		d.findViewById(R.id.submit).performClick();
		// Submit saves levels 1 to 5, each with 0 except the edited level 5.
		assertEquals("{1=0, 2=0, 3=0, 4=0, 5=4}", points(d.getContentResolver(), URI).toString());
		// Open all saves every one of the 60 levels with 3 points.
		d.findViewById(R.id.openall).performClick();
		Map<Integer, Integer> all = points(d.getContentResolver(), URI);
		assertEquals(60, all.size());
		for (int level = 1; level <= 60; level++) {
			assertEquals(Integer.valueOf(3), all.get(level));
		}
	}

	@Test
	public void itemUris() {
		ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
		// The returned item URI names just this row, and the list and item URIs report different
		// types.
		Uri item = r.insert(URI, row(7, 2));
		r.insert(URI, row(8, 1));
		assertEquals(SlicePointColumns.CONTENT_TYPE, r.getType(URI));
		assertEquals(SlicePointColumns.CONTENT_ITEM_TYPE, r.getType(item));
		assertEquals("{7=2}", points(r, item).toString());
		// A selection narrows the item update: its point is 2, so point > 5 matches nothing and
		// point < 5 matches the one row.
		assertEquals(0, r.update(item, row(7, 6), "point > ?", new String[] { "5" }));
		assertEquals(1, r.update(item, row(7, 6), "point < ?", new String[] { "5" }));
		assertEquals("{7=6, 8=1}", points(r, URI).toString());
		assertEquals(1, r.delete(item, null, null));
		assertEquals("{8=1}", points(r, URI).toString());
	}

	@Test
	public void rejectedUrisAndRows() {
		ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
		Uri other = Uri.parse("content://com.privalor.slice/other");
		// Each call uses an unknown path, or inserts on an item URI, and must throw
		// IllegalArgumentException.
		Runnable[] calls = { () -> r.getType(other), () -> r.query(other, null, null, null, null),
				() -> r.update(other, row(1, 1), null, null), () -> r.delete(other, null, null),
				() -> r.insert(other, row(1, 1)), () -> r.insert(ContentUris.withAppendedId(URI, 1), row(1, 1)) };
		for (Runnable call : calls) {
			try {
				call.run();
				fail();
			} catch (IllegalArgumentException expected) {
			}
		}
		try {
			// A row whose point is null is refused with SQLException.
			r.insert(URI, row(1, null));
			fail();
		} catch (SQLException expected) {
		}
	}
}
