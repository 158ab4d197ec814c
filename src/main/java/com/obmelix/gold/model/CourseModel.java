/*
 * A response model for a room's lesson timetable: data is a list of Course entries, each with a
 * subject, a teacher and a long timestamp. The fields are public and also have getters and
 * setters, so both ways of access read the same values.
 */
package com.obmelix.gold.model;

import com.obmelix.model.BaseModel;

import java.util.List;

/**
 * 房间课程表: data 为课程列表
 */
public class CourseModel extends BaseModel {

    public List<Course> data;

    public List<Course> getData() {
        return data;
    }

    public void setData(List<Course> data) {
        this.data = data;
    }

    /**
     * One lesson: subject, teacher and start time (timestamp as DateUtil.formatTimestamp takes it).
     */
    public static class Course {
        public String subject;
        public String teacher;
        /**
         * An unset timestamp reads as 0.
         */
        public long timestamp;

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
