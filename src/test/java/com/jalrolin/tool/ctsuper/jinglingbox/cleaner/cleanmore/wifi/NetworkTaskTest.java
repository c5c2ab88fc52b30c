/*
 * Plain JUnit tests of NetworkTask delivery with no device: ListTask counts requests instead of
 * sending any, and Recorder logs each TaskCallback call as text, in order, along with the latest
 * page state. Tests drive execute, refresh, deliverResult and deliverError by hand and check which
 * callback fires, the page index and whether another request goes out. The last test feeds the
 * task through NetworkObserver and checks that cancel disposes every subscription the observer was
 * given.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NetworkTaskTest {

    /**
     * Each call adds one entry such as "paged [a, b]", built from the list's toString, so a test
     * compares the whole call order in one assertion; state keeps only the latest page state.
     */
    static class Recorder implements TaskCallback {
        final List<String> calls = new ArrayList<>();
        ResultState state;

        @Override
        public void onResult(NetworkTask task, Object data) {
            calls.add("result " + data);
        }

        @Override
        public void onError(NetworkTask task, String message) {
            calls.add("error " + message);
        }

        @Override
        public void onPagedResult(NetworkTask task, Object data, ResultState state) {
            calls.add("paged " + data);
            this.state = state;
        }

        @Override
        public void onPagedError(NetworkTask task, String message, ResultState state) {
            calls.add("pagedError " + message);
            this.state = state;
        }
    }

    /**
     * requests counts doRequest calls, the only sign that a request went out; received gathers
     * what the task's own onResult and onFailure got.
     */
    static class ListTask extends NetworkTask<String, List<String>> {
        int requests;
        final List<String> received = new ArrayList<>();

        ListTask(boolean paging, int... first) {
            super(paging, first);
        }

        @Override
        public void doRequest() {
            requests++;
        }

        @Override
        public void onResult(String result, boolean isFromCache) {
            received.add(result);
        }

        @Override
        public void onFailure(Throwable t) {
            received.add("failure " + t.getMessage());
        }
    }

    @Test
    public void pagedDeliveryReportsPageStateAndAdvancesOnlyWithItems() {
        ListTask task = new ListTask(true, 0);
        Recorder recorder = new Recorder();
        task.setCallback(recorder);

        // After refresh the next delivery counts as the first page, and a delivery with two items
        // then moves pageIndex to 1.
        task.refresh();
        task.execute();
        assertEquals(1, task.requests);
        task.deliverResult("raw", Arrays.asList("a", "b"), false);
        assertTrue(recorder.state.isFirstPage && !recorder.state.isEmpty && recorder.state.hasNewItems);
        assertEquals(1, task.pageIndex);

        task.execute();
        assertEquals(2, task.requests);
        // An empty page is not first, is empty and brings no new items, and pageIndex stays at 1
        // rather than advancing.
        task.deliverResult("raw", Collections.<String>emptyList(), false);
        assertTrue(!recorder.state.isFirstPage && recorder.state.isEmpty && !recorder.state.hasNewItems);
        assertEquals(1, task.pageIndex);

        task.refresh();
        // An error after refresh goes to onPagedError with the first-page flag set.
        task.deliverError("down");
        assertTrue(recorder.state.isFirstPage);
        assertEquals(Arrays.asList("paged [a, b]", "paged []", "pagedError down"), recorder.calls);
    }

    @Test
    public void appendKeepsPlainTaskRunningUntilFinalDelivery() {
        ListTask task = new ListTask(false);
        Recorder recorder = new Recorder();
        task.setCallback(recorder);

        task.execute();
        // A delivery with true as its last argument is not final, so the task stays running and
        // executeIfIdle sends nothing; after the delivery with false the task is idle and the
        // second request goes out.
        task.deliverResult("raw", Collections.singletonList("a"), true);
        task.executeIfIdle();
        assertEquals(1, task.requests);
        task.deliverResult("raw", Collections.singletonList("b"), false);
        task.executeIfIdle();
        assertEquals(2, task.requests);
        task.deliverError("down");
        assertEquals(Arrays.asList("result [a]", "result [b]", "error down"), recorder.calls);
    }

    @Test
    public void observerFeedsTaskAndCancelDisposesItsSubscriptions() {
        ListTask task = new ListTask(false);
        // The task fills both constructor places; each onSubscribe is kept, not only the latest,
        // so cancel disposes both.
        NetworkObserver<String> observer = new NetworkObserver<>(task, task);
        Disposable first = Disposables.empty();
        Disposable second = Disposables.empty();
        observer.onSubscribe(first);
        observer.onSubscribe(second);
        observer.onNext("scan");
        observer.onError(new RuntimeException("lost"));
        assertEquals(Arrays.asList("scan", "failure lost"), task.received);

        task.cancel();
        assertTrue(first.isDisposed() && second.isDisposed());
    }
}
