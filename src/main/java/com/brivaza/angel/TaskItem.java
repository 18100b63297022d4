/*
 * Pairs an a_2 result with a TaskState lifecycle value that callers update through setState; the
 * result has no setter in this class.
 */
package com.brivaza.angel;

public class TaskItem {

    private c.h.a.a.a.a_2 result;

    private TaskState state;

    public c.h.a.a.a.a_2 getResult() {
        return result;
    }

    public TaskState getState() {
        return state;
    }

    public void setState(TaskState state) {
        this.state = state;
    }

    public enum TaskState {
        NEW, RUNNING, FINISHED,
        EXECUTION_ERROR, BROKEN_PIPE, QUEUE_ERROR,
        NOT_SUPPORTED
    }

}
