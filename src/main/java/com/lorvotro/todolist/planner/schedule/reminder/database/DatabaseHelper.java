package com.lorvotro.todolist.planner.schedule.reminder.database;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lorvotro.todolist.planner.schedule.reminder.models.TaskModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import prefs.Prefs;

public final class DatabaseHelper extends SQLiteOpenHelper {
   public static final DatabaseHelper.Companion Companion = new DatabaseHelper.Companion((DefaultConstructorMarker)null);
   /**
    * getAllTask needs this context to open the preferences file; the field is public and mutable,
    * so replacing it changes where later reads come from.
    */
   public Context context;

   public DatabaseHelper(Context context) {
      // SQLiteOpenHelper calls onCreate only when the file does not exist yet, and onUpgrade only
      // when this version number rises above the stored one.
      super(context, "ToDoList.db", null, 1);
      this.context = context;
   }

   public final List getAllTask(String query) {
      try {
         SharedPreferences preferences = this.context.getSharedPreferences(Prefs.getPrefsName(), Context.MODE_PRIVATE);
         Gson gson = new Gson();
         Type type = new TaskListType().getType();
         // A missing key yields the "" default, which the length check below sends to the
         // empty-list branch.
         String taskJson = preferences.getString("tasks", "");
         Log.d("DatabaseHelper...", "getAllTask: JSON length: " +
                 (taskJson != null ? taskJson.length() : null));
         // Only the first 200 characters are logged here; the full string is logged only when
         // parsing fails.
         Log.d("DatabaseHelper...", "getAllTask: JSON preview: " +
                 (taskJson != null ? StringsKt.take(taskJson, 200) : null));

         if (taskJson != null && taskJson.length() != 0) {
            try {
               // If the stored text is the JSON literal null, Gson returns null, size() then
               // throws, and the catch below logs it as an unknown error and returns an empty
               // list.
               ArrayList allTasks = gson.fromJson(taskJson, type);
               Log.d("HomeWidgetLog...", "getAllTask: Parsed " + allTasks.size() + " tasks");
               // Null elements are dropped before filtering. filterNotNull never returns null, so
               // the empty-list branch below is not taken.
               List nonNullTasks = CollectionsKt.filterNotNull(allTasks);
               if (nonNullTasks != null) {
                  Collection validTasks = new ArrayList();
                  Iterator iterator = nonNullTasks.iterator();

                  // Keep only tasks with a positive id and a non-empty title
                  while(iterator.hasNext()) {
                     TaskModel task = (TaskModel)iterator.next();

                     try {
                        // An explicit null title in the JSON makes length() throw; the catch logs
                        // the id and skips that one task rather than failing the whole load.
                        // Example: id 5 with title "" is dropped, and id 5 with title "Buy" is
                        // kept.
                        if (task.getId() <= 0L || task.getTitle().length() <= 0) {
                           continue;
                        }
                     } catch (Exception ex) {
                        Log.e("DatabaseHelper...", "Error validating task: " + task.getId(), ex);
                        continue;
                     }

                     validTasks.add(task);
                  }

                  // validTasks was created as an ArrayList, so this cast holds and the caller gets
                  // a fresh list of only the kept tasks.
                  allTasks = (ArrayList)validTasks;
               } else {
                  allTasks = new ArrayList();
               }

               Log.d("DatabaseHelper...", "getAllTask: Valid tasks: " + allTasks.size());
               return allTasks;
            } catch (Exception ex) {
               Log.e("DatabaseHelper...", "JSON parsing error", ex);
               Log.e("DatabaseHelper...", "Failed JSON: " + taskJson);
               // JsonIOException and JsonSyntaxException both extend JsonParseException, so the
               // specific checks must come first or every Gson error would be logged as a parse
               // exception.
               if (ex instanceof JsonIOException) {
                  Log.e("DatabaseHelper...", "Gson JsonIOException: " + ex.getMessage());
               } else if (ex instanceof JsonSyntaxException) {
                  Log.e("DatabaseHelper...", "Gson JsonSyntaxException: " + ex.getMessage());
               } else if (ex instanceof JsonParseException) {
                  Log.e("DatabaseHelper...", "Gson JsonParseException: " + ex.getMessage());
               } else {
                  Log.e("DatabaseHelper...", "Unknown Gson error: " + ex.getClass().getSimpleName());
               }

               return new ArrayList();
            }
         } else {
            Log.d("DatabaseHelper...", "getAllTask: Empty JSON, returning empty list");
            return new ArrayList();
         }
      } catch (Exception e) {
         // This outer catch covers failures before parsing, such as looking up the prefs name or
         // opening the preferences.
         Log.e("DatabaseHelper...", "getAllTask", e);
         return new ArrayList();
      }
   }

   // Kotlin default-argument bridge: bit 0 of mask means "use empty query"
   public static List getAllTask$default(DatabaseHelper helper, String query, int mask, Object marker) {
      if ((mask & 1) != 0) {
         query = "";
      }

      return helper.getAllTask(query);
   }

   @Override
   public void onCreate(SQLiteDatabase db) {
      if (db != null) {
         // IF NOT EXISTS makes the statement harmless when the table is already present, and a
         // null db is ignored.
         db.execSQL("CREATE TABLE IF NOT EXISTS task (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL, description TEXT DEFAULT \"\", categoryId INTEGER DEFAULT 0,subTask TEXT DEFAULT \"\", startTime INTEGER DEFAULT 0, reminder INTEGER DEFAULT 0, repeatType INTEGER DEFAULT 0, completedTime INTEGER DEFAULT 0, parentId INTEGER DEFAULT 0,repeatDays TEXT DEFAULT \"[]\")");
      }

   }

   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
