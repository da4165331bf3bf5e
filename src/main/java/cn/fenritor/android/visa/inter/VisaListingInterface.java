/*
 * Listing callbacks: product data arrives as an untyped Object and the title count as an int.
 */
package cn.fenritor.android.visa.inter;

public interface VisaListingInterface {
    void refreshProductData(Object data);

    void changeSearchDatas();
    void refreshTitleCount(int count);
}
