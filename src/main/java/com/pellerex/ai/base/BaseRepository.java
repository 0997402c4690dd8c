package com.pellerex.ai.base;

/**
 * The data source type that a view model is declared with.
 */
public class BaseRepository {
}
