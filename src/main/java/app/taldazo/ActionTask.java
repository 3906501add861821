/*
 * Wraps one of three deferred actions in a Runnable: forwarding a string to a MessageCallback,
 * reporting a file's absolute path as a result with code 200, or popping one queued PendingPost
 * and delivering it through an EventBus. The constructor chosen fixes kind, target and payload,
 * and run casts them back by kind. For the event-bus form, a post must be enqueued before each
 * run, since run throws when the queue is empty.
 */
package app.taldazo;

import java.io.File;

import app.bridge.PendingPostQueue;
import app.callback.MessageCallback;
import app.event.PendingPost;
import app.result.ResultMessage;
import eventbus.EventBus;

public final class ActionTask implements Runnable {

    // Selects the action run: 0 passes a message, 1 reports a saved file, 2 delivers a pending post
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionTask(MessageCallback messageCallback, String string) {
        this.kind = 0;
        this.target = messageCallback;
        this.payload = string;
    }

    public ActionTask(EventBus eventBus) {
        this.kind = 2;
        this.payload = eventBus;
        // The queue belongs to this task alone; enqueue fills it and each run removes one post.
        this.target = new PendingPostQueue(4);
    }

    // Queues a post for the next run of this task.
    public void enqueue(PendingPost pendingPost) {
        ((PendingPostQueue) target).push(pendingPost);
    }

    public ActionTask(File file, MessageCallback messageCallback) {
        kind = 1;
        this.payload = file;
        this.target = messageCallback;
    }

    @Override
    public void run() {
        ResultMessage resultMessage;
        switch (kind) {
            case 0:
                ((MessageCallback) target).onMessage((String) payload);
                return;
            case 1:
                resultMessage = new ResultMessage();
                resultMessage.setCode(200);
                resultMessage.setData(((File) payload).getAbsolutePath());
                resultMessage.setMessage("保存成功");
                ((MessageCallback) target).onResult(resultMessage);
                return;
            // Any kind other than 0 or 1 lands here, so these casts hold only for state built by
            // the event-bus constructor.
            default:
                EventBus eventBus = (EventBus) payload;
                PendingPost pendingPost = ((PendingPostQueue) target).pop();
                if (pendingPost == null) {
                    throw new IllegalStateException("No pending post available");
                }
                eventBus.deliver(pendingPost);
        }
    }
}
