/*
 * Mutable event holding an organization id, a branch id and a sort type as plain values; each has
 * a getter and setter, and unset fields stay zero.
 */
package com.calriria.yjy.event;

/**
 * Description: 搜索机构
 */
public class SearchBranchEvent {
    long orgId;
    int sortType;
    long branchId;

    public long getBranchId() {
        return branchId;
    }

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}
