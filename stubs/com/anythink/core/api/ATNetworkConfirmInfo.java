/*
 * Stand-in for the TopOn (AnyThink) ad SDK, written for this project: an ad service, not served by any
 * registry. A plain network: a non-empty placement fills, answering on the main looper through the same
 * listener calls the app handles; an empty one fails. Only the members the app calls.
 */
package com.anythink.core.api;

/** What a download confirmation is about; the stand-in network asks none. */
public class ATNetworkConfirmInfo {
}
