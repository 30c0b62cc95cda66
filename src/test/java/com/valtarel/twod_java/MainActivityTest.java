/*
 * Drives MainActivity under Robolectric without a server: the three lucky numbers, the chain of
 * screens from the fab through login to account creation, and that destroying the screen leaves no
 * poll scheduled.
 */
package com.valtarel.twod_java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsThreeTwoDigitLuckyNumbers() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[] {R.id.randomNumberOne, R.id.randomNumberTwo, R.id.randomNumberThree}) {
            String number = ((TextView) activity.findViewById(id)).getText().toString();
            // The number is the assert message, so a failure shows the text that did not match two
            // digits.
            assertTrue(number, number.matches("\\d\\d"));
        }
    }

    @Test
    public void fabOpensLoginWhichOpensCreateAccount() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fab).performClick();
        // Robolectric records started intents instead of launching them, so the next one is taken
        // and its target class is checked.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        loginActivity.findViewById(R.id.createAccount).performClick();
        Intent createAccount = shadowOf(loginActivity).getNextStartedActivity();
        assertEquals(CreateAccountActivity.class.getName(), createAccount.getComponent().getClassName());

        CreateAccountActivity created =
                Robolectric.buildActivity(CreateAccountActivity.class, createAccount).setup().get();
        // One child under the content frame shows that CreateAccountActivity set a layout on
        // creation.
        assertEquals(1, ((ViewGroup) created.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void closingTheScreenStopsThePoll() {
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        // Advancing the main looper one second would reach the next poll if one were still posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric reports zero when no task is left on the looper, so the destroy must have
        // removed the poll.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
