package com.pellerex.ai.data.remote.event;

/**
 * Posted when the follow feed turns out to be empty.
 */
public class FollowEmptyEvent {
}
