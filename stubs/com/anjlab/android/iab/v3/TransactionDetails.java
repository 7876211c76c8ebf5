// Stand-in for the billing library's TransactionDetails: the details of a purchase. Nothing
// here is ever bought, so it carries none.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
}
