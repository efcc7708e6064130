/*
 * Holds two product lists, available and purchased, whose setters replace the stored list
 * reference without copying it.
 */
package com.talbeto.TALBETO0005;

import java.util.ArrayList;

public class APGProductList {
    ArrayList<APGProduct> _Available = new ArrayList<APGProduct>();
    ArrayList<APGProduct> _Purchased = new ArrayList<APGProduct>();

    public ArrayList<APGProduct> getAvailable() {
        return _Available;
    }

    public void setAvailable(ArrayList<APGProduct> available) {
        _Available = available;
    }

    public ArrayList<APGProduct> getPurchased() {
        return _Purchased;
    }

    public void setPurchased(ArrayList<APGProduct> purchased) {
        _Purchased = purchased;
    }
}
