/*
 * Names the notice page's view model NoticesViewModel within package notices.
 */
package notices

typealias NoticesViewModel = app.notice.NoticeViewModel
