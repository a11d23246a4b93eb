package com.ixtemex.ewebible;

/**
 * A module that the other modules only declare: nothing in this build calls it.
 */
public class httputils2service {
}
