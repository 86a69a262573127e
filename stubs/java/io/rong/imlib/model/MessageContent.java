// Stand-in for the Rong IM client's message content base (io.rong.imlib.model.MessageContent); see
// io.rong.imlib.RongIMClient.
package io.rong.imlib.model;

/**
 * Lacks the library's abstract encode().
 */
public abstract class MessageContent {
}
