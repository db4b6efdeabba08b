/*
 * Checks how DatabaseHelper reads tasks. getAllTask parses the JSON array that WidgetHost saves
 * under "tasks" in the app's preferences, drops entries it cannot use, and returns an empty list
 * when nothing readable is saved. Opening the database is expected to create a table named task.
 * Each test builds a fresh helper on the Robolectric application.
 */
package com.lorvotro.todolist.planner.schedule.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.lorvotro.todolist.planner.schedule.reminder.database.DatabaseHelper;
import com.lorvotro.todolist.planner.schedule.reminder.models.TaskModel;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private final WidgetHost host = new WidgetHost();
    private final DatabaseHelper helper = new DatabaseHelper(host.app);

    @Test
    public void getAllTaskReadsSavedTasks() {
        host.saveTasks("[{\"id\":7,\"title\":\"Run\",\"startTime\":1000,\"repeatType\":2,\"repeatDay\":[2,4],"
                + "\"completedFor\":[5],\"category\":3,\"note\":\"shoes\"}]");
        List<?> tasks = helper.getAllTask("");
        assertEquals(1, tasks.size());
        TaskModel task = (TaskModel) tasks.get(0);
        assertEquals(7L, task.getId());
        assertEquals("Run", task.getTitle());
        assertEquals(1000L, task.getStartTime());
        assertEquals(2, task.getRepeatType());
        // repeatDay is parsed as Integers and completedFor as Longs, which is why 5 is compared as
        // 5L.
        assertEquals(Arrays.asList(2, 4), task.getRepeatDay());
        assertEquals(Arrays.asList(5L), task.getCompletedFor());
        assertEquals(3, task.getCategory());
        assertEquals("shoes", task.getNote());
    }

    @Test
    public void getAllTaskDropsNullsNonPositiveIdsAndMissingTitles() {
        // Only the last entry survives: a null element, an id of 0 or less, an empty title, a null
        // title and an absent title are each expected to be dropped.
        host.saveTasks("[null,{\"id\":0,\"title\":\"zero\"},{\"id\":-1,\"title\":\"negative\"},{\"id\":2,\"title\":\"\"},"
                + "{\"id\":3,\"title\":null},{\"id\":4},{\"id\":5,\"title\":\"kept\"}]");
        // Calls the default-argument bridge with bit 1 set, so getAllTask uses its default
        // argument in place of the null passed here.
        List<?> tasks = DatabaseHelper.getAllTask$default(helper, null, 1, null);
        assertEquals(1, tasks.size());
        assertEquals("kept", ((TaskModel) tasks.get(0)).getTitle());
    }

    @Test
    public void getAllTaskIsEmptyForMissingMalformedOrNullJson() {
        // Before anything is saved there is no "tasks" key at all.
        assertTrue(helper.getAllTask("").isEmpty());
        // Covers truncated JSON, a JSON null, and an object where an array is expected. Each one
        // must give an empty list without throwing.
        for (String json : new String[] {"[{\"id\":1,", "null", "{\"id\":1}"}) {
            host.saveTasks(json);
            assertTrue(json, helper.getAllTask("").isEmpty());
        }
    }

    @Test
    public void openingTheDatabaseCreatesTheTaskTable() {
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name = ?", new String[] {"table", "task"})) {
            assertEquals(1, cursor.getCount());
        }
        helper.close();
    }
}
