package com.xyz.network.task;

/**
 * Replacement for the task library's unit of background work: what TaskManager runs.
 */
public interface Worker {
    void work();
}
