package com.lorvotro.todolist.planner.schedule.reminder;

import android.app.Activity;

/**
 * The app's main screen, which every widget tap opens. It shows the app's title.
 */
public class MainActivity extends Activity {
}
