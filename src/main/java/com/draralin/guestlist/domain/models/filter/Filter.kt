/*
 * Marker interface with no members that TicketTypeFilter implements.
 */
package com.draralin.guestlist.domain.models.filter

interface Filter
