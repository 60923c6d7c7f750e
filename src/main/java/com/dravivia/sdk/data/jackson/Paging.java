package com.dravivia.sdk.data.jackson;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A page position. The app fills count and currentPage to ask for a page, and the server answers
 * with the page it sent and the number of pages there are. Pages are numbered from 1.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Paging {

    private int count;
    private int currentPage;
    private int totalPages;

    public Paging() {
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
