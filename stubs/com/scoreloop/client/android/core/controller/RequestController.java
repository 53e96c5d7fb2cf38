/*
 * Stand-in for the score service's base of its request controllers.
 */
package com.scoreloop.client.android.core.controller;

public abstract class RequestController {
}
