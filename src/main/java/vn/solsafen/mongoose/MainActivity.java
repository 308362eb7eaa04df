/*
 * Android launch activity; Capacitor's BridgeActivity supplies all of its behavior unchanged.
 */
package vn.solsafen.mongoose;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity { }
