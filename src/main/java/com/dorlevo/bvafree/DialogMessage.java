/*
 * Title and message pair sent as the Message payload for tip dialogs.
 */
package com.dorlevo.bvafree;

public class DialogMessage {
	public String msg;
	public String title;
	
}
