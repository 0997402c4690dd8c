package com.pellerex.ai.logic.common.event;

/**
 * Tells the unlocked-content window that a download has changed.
 */
public class DownloadEvent {
}
