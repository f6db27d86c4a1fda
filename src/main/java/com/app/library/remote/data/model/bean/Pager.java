/*
 * Holds four paging values, pageNum, pageSize, sum and totalCount, as plain ints with no derived
 * logic.
 */
package com.app.library.remote.data.model.bean;

public class Pager {
    /**
     * All four default to 0 and nothing here checks how they relate; e.g. totalCount 45 with
     * pageSize 10 gives no page count unless a caller computes ceil(45/10) = 5.
     */
    private int pageNum;
    private int pageSize;
    private int sum;
    private int totalCount;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getSum() {
        return sum;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Pager{");
        sb.append("pageNum=").append(pageNum);
        sb.append(", pageSize=").append(pageSize);
        sb.append(", sum=").append(sum);
        sb.append(", totalCount=").append(totalCount);
        sb.append('}');
        return sb.toString();
    }
}
