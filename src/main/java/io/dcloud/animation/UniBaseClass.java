/*
 * Empty abstract base class with no members that other classes may extend.
 */
package io.dcloud.animation;

public abstract class UniBaseClass {
}
