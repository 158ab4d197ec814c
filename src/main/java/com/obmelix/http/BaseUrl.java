/*
 * Empty abstract base type; it declares no members and no behavior.
 */
package com.obmelix.http;

public abstract class BaseUrl {
}
