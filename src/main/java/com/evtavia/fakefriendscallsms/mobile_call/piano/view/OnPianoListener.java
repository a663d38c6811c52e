/*
 * A listener type with no methods; PianoView stores one given to setPianoListener.
 */
package com.evtavia.fakefriendscallsms.mobile_call.piano.view;

public interface OnPianoListener {
}
