/*
 * Robolectric tests that drive the popup activity through its EditText's editor actions and raw
 * touch events. JUnit builds a new test instance for each method, so every test gets a freshly
 * set-up activity from the field initializers. search() types the words and fires the search
 * action. It then requires the activity to be finishing and uses HomeScreen's polling helper to
 * fetch the intent that was launched. touch() builds a motion event at window coordinates and
 * dispatches it through the activity.
 */
package com.dormetra.townsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActPopUpTest {
    private final ActPopUp popUp = Robolectric.buildActivity(ActPopUp.class).setup().get();
    private final EditText editText = popUp.findViewById(R.id.editText);

    private Intent search(String words) throws InterruptedException {
        editText.setText(words);
        editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Finishing is checked before polling, so a search that started nothing fails here at once
        // instead of after the five-second wait.
        assertTrue(popUp.isFinishing());
        return HomeScreen.awaitStartedActivity();
    }

    private boolean touch(int action, float x, float y) {
        // Down time and event time are the same instant, and the trailing 0 is the meta state; x
        // and y are window coordinates, the same space getLocationInWindow reports.
        long now = SystemClock.uptimeMillis();
        return popUp.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void searchKeyOpensTheTrimmedEncodedWordsAndFinishes() throws InterruptedException {
        // Leading and trailing spaces must be trimmed, inner spaces become '+', and the non-ASCII
        // letter is percent-encoded from its UTF-8 bytes.
        Intent intent = search("  tea house café ");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.baidu.com/s?&ie=utf-8&oe=UTF-8&wd=tea+house+caf%C3%A9",
                intent.getData().toString());
    }

    @Test
    public void blankWordsOpenTheHomePage() throws InterruptedException {
        // Words that trim to nothing must skip the query URL altogether.
        assertEquals("https://homepage.example", search("   ").getData().toString());
    }

    @Test
    public void otherKeyboardActionStartsNothingAndStaysOpen() {
        editText.setText("tea");
        editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(popUp.isFinishing());
        // A null here means no activity start was queued at all.
        assertNull(shadowOf(popUp).getNextStartedActivity());
    }

    @Test
    public void fingerDownOutsideTheFocusedEditTextHidesTheKeyboardAndFinishes() {
        // The outside-touch check depends on which view has focus, so focus is pinned to the
        // EditText.
        shadowOf(popUp).setCurrentFocus(editText);
        InputMethodManager manager = popUp.getSystemService(InputMethodManager.class);
        manager.showSoftInput(editText, 0);
        int[] location = new int[2];
        editText.getLocationInWindow(location);
        // This is the centre of the field: a field at (16, 40) with width 200 and height 48 gives
        // (116, 64).
        float insideX = location[0] + editText.getWidth() / 2f;
        float insideY = location[1] + editText.getHeight() / 2f;

        touch(MotionEvent.ACTION_DOWN, insideX, insideY);
        // A move, even to the far corner, must neither close the popup nor hide the keyboard.
        touch(MotionEvent.ACTION_MOVE, 0, 0);
        assertFalse(popUp.isFinishing());
        assertTrue(shadowOf(manager).isSoftInputVisible());

        // An edge counts as outside.
        touch(MotionEvent.ACTION_DOWN, location[0], insideY);
        assertTrue(popUp.isFinishing());
        assertFalse(shadowOf(manager).isSoftInputVisible());
    }
}
