package com.privalor.slice;

import com.privalor.slice.activity.MainActiviy;
import com.telrora.rokon.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start in its host: builds MainActiviy, runs the splash, the load and the first
 * frames, and prints the scene that shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		MainActiviy activity = Robolectric.buildActivity(MainActiviy.class).setup().get();
		Host.run(4000);
		System.out.println("Scene showing: " + Host.scene(activity).getClass().getSimpleName());
	}
}
