package com.tallalor.model;

/**
 * One entry of {@link Sizes}; nothing reads its members, so it holds none.
 */
public class Thumbnail {
}
