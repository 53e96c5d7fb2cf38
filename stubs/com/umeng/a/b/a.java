/*
 * Stand-in for the online configuration SDK's listener, told when the parameters arrive.
 */
package com.umeng.a.b;

public interface a {

	void a();
}
