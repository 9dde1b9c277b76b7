/*
 * Empty class with no fields or methods; instances carry nothing beyond their type.
 */
package com.bm.entity;

public class EventEntity {
}
