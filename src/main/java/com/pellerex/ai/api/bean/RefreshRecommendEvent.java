/*
 * An empty serializable type whose instances carry no data beyond their class.
 */
package com.pellerex.ai.api.bean;

import java.io.Serializable;

public class RefreshRecommendEvent implements Serializable {
}
