package com.privalor.slice.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.privalor.slice.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Debug screen that lists a rating for each of MAX_LEVEL levels and writes the ratings to the
 * slicepoint content provider.
 */
public class DatabaseActivity extends Activity {

	Uri mUri = Uri.parse("content://com.privalor.slice/slicepoint");
	Button mSumbit = null;
	Button mOpenall = null;
	ListView mListView = null;
	/**
	 * Holds one entry per level, so index i holds level i + 1, as the game numbers levels from 1.
	 * It is filled once in onCreate, and the list rows edit the entries in place.
	 */
	ArrayList<LevelData> levels = new ArrayList<LevelData>();
	public static final int MAX_LEVEL = 60;

	public class LevelData {
		int level;
		int rating;

		public LevelData(int level, int rating) {
			this.level = level;
			this.rating = rating;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Clearing first keeps levels at exactly MAX_LEVEL entries. submitTheData and
		// getMaxRatedIndex index into it by level.
		levels.clear();
		initLevelData();
		mSumbit = (Button) findViewById(R.id.submit);
		mSumbit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submitTheData();
			}
		});
		mOpenall = (Button) findViewById(R.id.openall);
		mOpenall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Replace all stored points with full ratings for every level
				getBaseContext().getContentResolver().delete(mUri, null, null);
				for (int i = 0; i < MAX_LEVEL; i++) {
					ContentValues values = new ContentValues();
					values.put("level", i + 1);
					values.put("point", 3);
					getContentResolver().insert(mUri, values);
				}
			}
		});
		mListView = (ListView) findViewById(R.id.list);

		// Only reports the cursor state in toasts and the log. Stored ratings are not read back,
		// so every row starts at rating 0.
		queryDataBase();
		SAdapter adapter = new SAdapter(this, R.layout.list_item, levels);
		mListView.setAdapter(adapter);
	}

	void queryDataBase() {
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(mUri, null, null, null, null);

			if (cursor == null) {
				Toast.makeText(getBaseContext(), "cursor is null",
						Toast.LENGTH_LONG).show();
			}
			if ((cursor != null) && cursor.getCount() == 0) {
				Toast.makeText(getBaseContext(), "cursor's count is 0",
						Toast.LENGTH_LONG).show();
			}

			if ((cursor != null) && cursor.moveToFirst()) {
				Log.w("DatabaseAcitivity", "cursor count: " + cursor.getCount());
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closed in finally so the cursor is released even when the query or the toasts throw.
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Inserts levels 1 up to the highest rated one, sending unrated levels below it as 0. Example:
	 * if only level 5 is rated, levels 1 to 5 are inserted. With nothing rated, level 1 is still
	 * sent with rating 0. Existing rows are not deleted first.
	 */
	private void submitTheData() {
		int maxIndex = getMaxRatedIndex();
		for (int i = 0; i <= maxIndex; i++) {
			ContentValues values = new ContentValues();
			LevelData data = levels.get(i);
			values.put("level", data.level);
			values.put("point", data.rating);
			getContentResolver().insert(mUri, values);
		}
	}

	void initLevelData() {
		for (int i = 0; i < MAX_LEVEL; i++) {
			levels.add(new LevelData(i + 1, 0));
		}
	}

	// Index of the highest level with a rating, or 0 if none is rated
	private int getMaxRatedIndex() {
		for (int i = MAX_LEVEL - 1; i >= 0; i--) {
			LevelData data = levels.get(i);
			if (data.rating > 0) {
				return i;
			}
		}
		return 0;
	}

	class SAdapter extends ArrayAdapter<LevelData> {

		int resource;
		LayoutInflater inflater;

		public SAdapter(Context _context, int _resource,
				List<LevelData> _items) {
			super(_context, _resource, _items);
			resource = _resource;
			inflater = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			RelativeLayout newView;
			newView = (RelativeLayout) inflater.inflate(resource, null, true);

			TextView levelView = (TextView) newView.findViewById(R.id.level);
			final LevelData level = getItem(position);
			// Each row binds its SeekBar to the LevelData at its position, so moving the bar
			// writes straight into levels.
			levelView.setText(new Integer(level.level).toString());

			final TextView seekViewRating = (TextView) newView
					.findViewById(R.id.rating);
			seekViewRating.setText("" + level.rating);

			final SeekBar seekView = (SeekBar) newView.findViewById(R.id.seek);
			seekView.setProgress(level.rating);

			Button button = (Button) newView.findViewById(R.id.clear);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Resetting through the SeekBar fires onProgressChanged, which also clears the
					// label and the stored rating.
					seekView.setProgress(0);
				}
			});
			seekView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					seekViewRating.setText("" + progress);
					// Mutates the shared entry; submitTheData later reads this value.
					level.rating = progress;
				}
			});
			return newView;
		}
	}
}
