// Stand-in for com.kizitonwose.calendarview.model.CalendarDay from the kizitonwose CalendarView
// library (1.x), which is not served here. Only the day's date is used by the app.
package com.kizitonwose.calendarview.model

import java.time.LocalDate

data class CalendarDay(val date: LocalDate)
