/*
 * Loops under RouteRequest.lock, calling LogService.awaitTimeout. After unlocking, it calls
 * timedOut on any non-null result, so that callback runs without holding the lock. The thread ends
 * when the result equals RouteRequest.head, clearing head first. InterruptedException is swallowed
 * and the loop starts again.
 */
package fenvotro;

import java.util.concurrent.locks.ReentrantLock;

import ioutil.LogService;

public final class ReleaseThread extends Thread {
    @Override
    public final void run() {
        while (true) {
            try {
                while (true) {
                    ReentrantLock lock = RouteRequest.lock;
                    lock.lock();
                    RouteRequest condition;
                    try {
                        condition = LogService.awaitTimeout();
                        if (condition == RouteRequest.head) {
                            RouteRequest.head = null;
                            return;
                        }
                    } finally {
                        lock.unlock();
                    }
                    if (condition != null) {
                        condition.timedOut();
                    }
                }
            } catch (InterruptedException ignored) {
            }
        }
    }

    public ReleaseThread(String name) {
        super(name);
    }
}
