/*
 * UI states that a screen shows while a request runs, set by JsonResponse and chosen in
 * RequestParams.
 */
package com.obmelix.http;

public interface LoadInterface {
    void showLoadingView();

    void showErrorView();

    void showErrorView(String text);

    void showEmptyView();

    void showEmptyView(String text);

    void showEmptyView(String text, int imageResId);

    void showContentView();

    void retryRequest();
}
