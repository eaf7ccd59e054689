// Stand-in for the Easemob (环信) IM SDK's com.easemob.chat.MessageBody: the content of an EMMessage.
package com.easemob.chat;

public abstract class MessageBody {
}
