// Stand-in for the PiracyChecker library, which no registry here serves: the type alone, since no
// member of it is called.
package com.github.javiersantos.piracychecker;

/**
 * This is empty, while the library's checker has methods such as start and destroy.
 */
public class PiracyChecker {
}
