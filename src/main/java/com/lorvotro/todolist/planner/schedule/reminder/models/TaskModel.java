/*
 * Holds one task as a Gson-mapped record with final fields, and answers date questions about it.
 * Each field carries the JSON key Gson reads and writes. The no-argument constructor fills in
 * empty strings, zeros and empty lists, so keys missing from the stored JSON keep those values.
 * hasEvent checks a given date and isTodayTask checks the current date, each trying the DAILY
 * rule, then the same calendar day, then the weekly, monthly and yearly rules. The string getters
 * format startTime and completedFor with SimpleDateFormat in the device's default time zone,
 * toString combines them, and each of these methods catches its own exceptions.
 */
package com.lorvotro.todolist.planner.schedule.reminder.models;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import util.DateUtils;

import kotlin.collections.CollectionsKt;

public class TaskModel {
   @SerializedName("id")
   private final long id;
   @SerializedName("title")
   private final String title;
   @SerializedName("description")
   private final String description;
   @SerializedName("category")
   private final int category;
   @SerializedName("subTask")
   private final List<TaskModel> subTask;
   /**
    * Epoch milliseconds; 0 or less means no date, so every date check except DAILY returns false
    * and both formatters return "".
    */
   @SerializedName("startTime")
   private final long startTime;
   @SerializedName("reminder")
   private final int reminder;
   @SerializedName("repeatType")
   private final int repeatType;
   @SerializedName("completedTime")
   private final long completedTime;
   @SerializedName("parentId")
   private final long parentId;
   /**
    * hasEvent reads these numbers as weekday positions offset by one from
    * DateUtils.daysSinceWeekStart.
    */
   @SerializedName("repeatDay")
   private final List<Integer> repeatDay;
   @SerializedName("hasTime")
   private final int hasTime;
   /**
    * Epoch-millisecond timestamps; getCompletedForDateTime formats only the positive ones.
    */
   @SerializedName("completedFor")
   private final List<Long> completedFor;
   @SerializedName("createdAt")
   private final long createdAt;
   @SerializedName("note")
   private final String note;

   public TaskModel(long id, String title, String description, int category, List<? extends TaskModel> subTask, long startTime, int reminder, int repeatType, long completedTime, long parentId, List<Integer> repeatDay, int hasTime, List<Long> completedFor, long createdAt, String note) {
      this.id = id;
      this.title = title;
      this.description = description;
      this.category = category;
      // This is an unchecked cast from the wildcard type; the reference passed in is stored
      // directly.
      this.subTask = (List<TaskModel>) subTask;
      this.startTime = startTime;
      this.reminder = reminder;
      this.repeatType = repeatType;
      this.completedTime = completedTime;
      this.parentId = parentId;
      this.repeatDay = repeatDay;
      this.hasTime = hasTime;
      this.completedFor = completedFor;
      this.createdAt = createdAt;
      this.note = note;
   }

   // Kotlin default-argument constructor: each set bit in mask selects the default for that parameter
   public TaskModel(long id, String title, String description, int category, List subTask, long startTime, int reminder, int repeatType, long completedTime, long parentId, List repeatDay, int hasTime, List completedFor, long createdAt, String note, int mask, DefaultConstructorMarker marker) {
      // Example: mask 0x6 (bits 1 and 2) keeps the given id but replaces title and description
      // with "", while every other argument is used as passed.
      this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? "" : description, (mask & 8) != 0 ? 0 : category,
              (mask & 0x10) != 0 ? CollectionsKt.emptyList() : subTask, (mask & 0x20) != 0 ? 0L : startTime, (mask & 0x40) != 0 ? 0 : reminder,
              (mask & 0x80) != 0 ? 0 : repeatType, (mask & 0x100) != 0 ? 0L : completedTime, (mask & 0x200) != 0 ? 0L : parentId,
              (mask & 0x400) != 0 ? CollectionsKt.emptyList() : repeatDay, (mask & 0x800) != 0 ? 0 : hasTime,
              (mask & 0x1000) != 0 ? CollectionsKt.emptyList() : completedFor, (mask & 0x2000) != 0 ? 0L : createdAt, (mask & 0x4000) != 0 ? "" : note);
   }

   /**
    * Gson uses this constructor when one exists, so an absent title stays "" and is dropped by
    * DatabaseHelper's length check instead of throwing.
    */
   public TaskModel() {
      this(0L, "", "", 0, CollectionsKt.emptyList(), 0L, 0, 0, 0L, 0L, CollectionsKt.emptyList(), 0, CollectionsKt.emptyList(), 0L, "");
   }

   public long getId() {
      return this.id;
   }

   public String getTitle() {
      return this.title;
   }

   public String getDescription() {
      return this.description;
   }

   public int getCategory() {
      return this.category;
   }

   public List<TaskModel> getSubTask() {
      return this.subTask;
   }

   public long getStartTime() {
      return this.startTime;
   }

   public int getReminder() {
      return this.reminder;
   }

   public long getCompletedTime() {
      return this.completedTime;
   }

   public int getRepeatType() {
      return this.repeatType;
   }

   public long getParentId() {
      return this.parentId;
   }

   public List<Integer> getRepeatDay() {
      return this.repeatDay;
   }

   public int getHasTime() {
      return this.hasTime;
   }

   public List<Long> getCompletedFor() {
      return this.completedFor;
   }

   public long getCreatedAt() {
      return this.createdAt;
   }

   public String getNote() {
      return this.note;
   }

   /**
    * Order matters: a DAILY task matches every date even without a start time, and a task whose
    * start falls on the same dd/MM/yyyy matches whatever its repeat type. Example: a MONTHLY task
    * starting on the 15th matches any date whose day is 15, but a start on the 31st never matches
    * a 30-day month.
    */
   public final boolean hasEvent(Date date) {
      try {
         int repeatType = this.getRepeatType();
         long startTimeLong = this.getStartTime();
         List<Integer> repeatDayList = this.getRepeatDay();
         // A null list, possible when the JSON holds an explicit null, is replaced so that
         // contains() below cannot throw.
         if (repeatDayList == null) {
            repeatDayList = CollectionsKt.emptyList();
         }

         if (repeatType == RepeatType.DAILY.getValue()) {
            return true;
         } else if (startTimeLong <= 0L) {
            return false;
         } else {
            Date taskDate = new Date(startTimeLong);
            // Formatting both dates as day, month and year compares calendar days in the default
            // time zone and ignores the time of day.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            if (Intrinsics.areEqual(dateFormat.format(date), dateFormat.format(taskDate))) {
               return true;
            } else {
               // Weekly matching here relies on the repeat day list, not the start weekday.
               if (repeatType == RepeatType.WEEKLY.getValue()) {
                  if (Intrinsics.areEqual(dateFormat.format(date), dateFormat.format(taskDate))) {
                     return true;
                  }

                  try {
                     int dayOfWeek = DateUtils.daysSinceWeekStart(date);
                     // The repeat day list is compared against dayOfWeek plus 1. For example, if
                     // DateUtils.daysSinceWeekStart returns 2, the list must contain 3.
                     if (repeatDayList.contains(dayOfWeek + 1)) {
                        return true;
                     }
                  } catch (Exception e) {
                     // The failure is only logged; a WEEKLY task then fails the monthly and yearly
                     // tests, so the method returns false.
                     Log.e("TaskModel", "Error checking weekly repeat day", e);
                  }
               }

               SimpleDateFormat dayOfMonthFormat = new SimpleDateFormat("dd");
               // Only the day-of-month text is compared, so month and year are ignored.
               if (repeatType == RepeatType.MONTHLY.getValue() && Intrinsics.areEqual(dayOfMonthFormat.format(date), dayOfMonthFormat.format(taskDate))) {
                  return true;
               } else {
                  SimpleDateFormat dayMonthFormat = new SimpleDateFormat("dd/MM");
                  // Day and month are compared, so a start on 29/02 matches only in leap years.
                  return repeatType == RepeatType.YEARLY.getValue() && Intrinsics.areEqual(dayMonthFormat.format(date), dayMonthFormat.format(taskDate));
               }
            }
         }
      } catch (Exception e) {
         Log.e("TaskModel", "Error in hasEvent", e);
         return false;
      }
   }

   /**
    * This follows the same ladder as hasEvent against the current moment, except that WEEKLY
    * compares the full weekday names (EEEE) of the start date and of now instead of the repeat day
    * list. Example: a WEEKLY task started on a Monday is a today task on every Monday, whatever
    * repeatDay holds.
    */
   public final boolean isTodayTask() {
      try {
         int repeatType = this.getRepeatType();
         if (repeatType == RepeatType.DAILY.getValue()) {
            return true;
         } else {
            long startTimeLong = this.getStartTime();
            if (startTimeLong <= 0L) {
               return false;
            } else {
               Date taskDate = new Date(startTimeLong);
               SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
               if (Intrinsics.areEqual(dateFormat.format(taskDate), dateFormat.format(new Date()))) {
                  return true;
               } else {
                  SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
                  if (repeatType == RepeatType.WEEKLY.getValue() && Intrinsics.areEqual(dayFormat.format(taskDate), dayFormat.format(new Date()))) {
                     return true;
                  } else {
                     SimpleDateFormat dayOfMonthFormat = new SimpleDateFormat("dd");
                     if (repeatType == RepeatType.MONTHLY.getValue() && Intrinsics.areEqual(dayOfMonthFormat.format(taskDate), dayOfMonthFormat.format(new Date()))) {
                        return true;
                     } else {
                        SimpleDateFormat dayMonthFormat = new SimpleDateFormat("dd/MM");
                        return repeatType == RepeatType.YEARLY.getValue() && Intrinsics.areEqual(dayMonthFormat.format(taskDate), dayMonthFormat.format(new Date()));
                     }
                  }
               }
            }
         }
      } catch (Exception e) {
         // The two values the checks depend on are logged before the method reports false.
         Log.e("TaskModel", "isTodayTask error: repeatType=" + this.getRepeatType() + ", startTime=" + this.getStartTime(), e);
         return false;
      }
   }

   public final String getStartTimeString() {
      try {
         long startTimeLong = this.getStartTime();
         if (startTimeLong <= 0L) {
            return "";
         } else {
            Date date = new Date(startTimeLong);
            // HH gives a 24-hour clock, so the result is 15:05 rather than 3:05.
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
            return timeFormat.format(date);
         }
      } catch (Exception e) {
         Log.e("TaskModel", "Error in startTimeString", e);
         return "";
      }
   }

   /**
    * Returns the full date and time of startTime, or "" when there is no start time; toString
    * shows this value as the start time.
    */
   public final String getDueDateTimeString() {
      try {
         long startTimeLong = this.getStartTime();
         if (startTimeLong <= 0L) {
            return "";
         } else {
            Date date = new Date(startTimeLong);
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            return dateTimeFormat.format(date);
         }
      } catch (Exception e) {
         Log.e("TaskModel", "Error in dueDateTimeString", e);
         return "";
      }
   }

   public final List<String> getCompletedForDateTime() {
      try {
         List<String> dateTimeStrings = new ArrayList<>();
         List<Long> completedForList = this.getCompletedFor();
         if (completedForList == null) {
            completedForList = CollectionsKt.emptyList();
         }

         Iterator iterator = completedForList.iterator();

         while(iterator.hasNext()) {
            // A null element makes the cast and unboxing throw outside the inner try, so the outer
            // catch returns an empty list for the whole call.
            long timeLong = ((Number)iterator.next()).longValue();
            // Non-positive timestamps are skipped, so the result can be shorter than completedFor.
            if (timeLong > 0L) {
               try {
                  Date date = new Date(timeLong);
                  SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                  String formattedTime = dateTimeFormat.format(date);
                  dateTimeStrings.add(formattedTime);
               } catch (Exception e) {
                  Log.e("TaskModel", "Error processing completedFor time: " + timeLong, e);
               }
            }
         }

         return dateTimeStrings;
      } catch (Exception e) {
         Log.e("TaskModel", "Error in completedForDateTime", e);
         // CollectionsKt.emptyList gives a read-only list, unlike the ArrayList returned on the
         // normal path.
         return CollectionsKt.emptyList();
      }
   }

   @Override
   public String toString() {
      try {
         long id = this.getId();
         String title = this.getTitle();
         String dueDateTimeString = this.getDueDateTimeString();
         long completedTime = this.getCompletedTime();
         int repeatType = this.getRepeatType();
         List repeatDay = this.getRepeatDay();
         List completedForDateTime = this.getCompletedForDateTime();
         // isTodayTask reads the clock, so the same task prints a different flag on different
         // days.
         boolean todayTask = this.isTodayTask();
         return "TaskModel(id=" + id + ", title='" + title + "', startTime='" + dueDateTimeString + "', completedTime=" + completedTime + ", repeatType=" + repeatType + ", repeatDay=" + repeatDay + ", completedFor=" + completedForDateTime + ", isTodayTask=" + todayTask + ")";
      } catch (Exception e) {
         Log.e("TaskModel", "Error in toString", e);
         // The fallback uses only id and title, which are plain field reads.
         return "TaskModel(id=" + this.getId() + ", title='" + this.getTitle() + "', error='toString failed')";
      }
   }
}
