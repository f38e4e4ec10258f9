/* Stand-in for the Baidu map SDK's MapStatusUpdate: a change to a new status or a new centre. */
package com.baidu.mapapi.map;

/**
 * A status change, made by MapStatusUpdateFactory.
 */
public class MapStatusUpdate {
	MapStatusUpdate() {
	}
}
