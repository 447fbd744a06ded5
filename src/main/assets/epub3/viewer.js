/*
 * The EPUB 3 reader's page. Epub3WebViewFragment and ActionCollector call the Viewer below through
 * evaluateJavascript; the page posts its events to BooksComJsBridge.postMessage as
 * {"event": name, "data": ...}, in the shapes that Epub3WebViewFragment.handleEpub3Message reads.
 * The codes are the app's: spread 2 one page a screen, 1 two pages; pageTurningMode 1 paged,
 * 0 scrolled; writingMode 0 horizontal, 1 vertical, 2 the book's own; fontFamily 0 the book's,
 * 1 Kai, 2 Ming, 3 Hei; theme day, night, ivory, gray. Positions are EPUB CFIs.
 */
(function () {
  'use strict';
  var VERSION = '1';
  var PAD = 16;
  var OPS = 'http://www.idpf.org/2007/ops';
  var THEMES = { day: ['#ffffff', '#000000'], night: ['#000000', '#cccccc'], ivory: ['#f6efdc', '#3b3020'], gray: ['#d6d6d6', '#222222'] };
  var FONTS = ['', '"KaiTi", "STKaiti", serif', '"PMingLiU", "MingLiU", serif', '"Microsoft JhengHei", "Heiti TC", sans-serif'];
  var COLORS = { yellow: '#ffe66d', blue: '#9fd3ff', green: '#b4f0a0', red: '#ffa8a8' };
  var frame = document.getElementById('frame');
  var measure = document.getElementById('measure');
  var opts = {}, book = null;
  var section = -1, page = 0, pageCount = 1, starts = [], zoom = 1;
  var bookmarks = [], highlights = [];
  var pageList = null, pageKey = '', listRun = 0, showRun = 0, searchRun = 0, searching = false;
  var lastTap = null, touchStart = null, scrolling = false, scrollTimer = 0, selectionTimer = 0;

  function post(event, data) {
    if (window.BooksComJsBridge) window.BooksComJsBridge.postMessage(JSON.stringify({ event: event, data: data }));
  }

  var log = console.log.bind(console);
  console.log = function () {
    log.apply(null, arguments);
    post('consoleLog', Array.prototype.join.call(arguments, ' '));
  };
  window.addEventListener('error', function (e) { post('consoleLog', String(e.message)); });

  function fetchDoc(url, type) {
    return fetch(url).then(function (response) {
      if (!response.ok) throw new Error(url + ': ' + response.status);
      return response.text();
    }).then(function (text) { return new DOMParser().parseFromString(text, type || 'application/xml'); });
  }

  // MARK: - The book: container, package, spine and navigation documents

  async function openBook(url) {
    var container = await fetchDoc(url + 'META-INF/container.xml');
    var opfUrl = new URL(container.querySelector('rootfile').getAttribute('full-path'), url).href;
    var opf = await fetchDoc(opfUrl);
    var items = {}, nav = null;
    opf.querySelectorAll('manifest > item').forEach(function (item) {
      var entry = { href: new URL(item.getAttribute('href'), opfUrl).href, type: item.getAttribute('media-type') };
      items[item.getAttribute('id')] = entry;
      if (/(^|\s)nav(\s|$)/.test(item.getAttribute('properties') || '')) nav = entry.href;
    });
    var spine = opf.querySelector('spine');
    var layout = opf.querySelector('metadata > meta[property="rendition:layout"]');
    var result = {
      url: url,
      spine: Array.prototype.map.call(spine.querySelectorAll('itemref'), function (ref) {
        var item = items[ref.getAttribute('idref')];
        return { href: item.href, type: item.type, path: item.href.slice(url.length), linear: ref.getAttribute('linear') !== 'no' };
      }),
      rtl: spine.getAttribute('page-progression-direction') === 'rtl',
      rtlFromMeta: spine.hasAttribute('page-progression-direction'),
      fixed: opts.isFixedLayout === true || (layout !== null && layout.textContent.trim() === 'pre-paginated'),
      toc: []
    };
    if (nav) result.toc = readNav(await fetchDoc(nav, 'application/xhtml+xml'), nav, result);
    return result;
  }

  function childElements(parent, name) {
    return Array.prototype.filter.call(parent ? parent.children : [], function (el) { return el.localName === name; });
  }

  function readNav(doc, navUrl, target) {
    var toc = Array.prototype.find.call(doc.getElementsByTagNameNS('*', 'nav'), function (nav) {
      return nav.getAttributeNS(OPS, 'type') === 'toc';
    });
    var count = 0;
    function topics(ol, parent) {
      return childElements(ol, 'li').map(function (li) {
        var label = childElements(li, 'a')[0] || childElements(li, 'span')[0];
        var href = label && label.getAttribute('href') ? new URL(label.getAttribute('href'), navUrl).href.slice(target.url.length) : '';
        var file = href.split('#')[0];
        var item = target.spine.find(function (s) { return s.path === file; });
        var topic = { id: 'toc-' + (++count), label: label ? label.textContent.trim() : '', href: href, displayHref: '',
          fileName: file, parent: parent, linear: item ? item.linear : true };
        topic.subitems = topics(childElements(li, 'ol')[0], topic.id);
        return topic;
      });
    }
    return toc ? topics(childElements(toc, 'ol')[0], '') : [];
  }

  function chapterOf(index) {
    var path = book.spine[index].path, found = '';
    (function walk(list) {
      list.forEach(function (topic) {
        if (!found && topic.fileName === path) found = topic.label;
        walk(topic.subitems);
      });
    })(book.toc);
    return found;
  }

  // MARK: - CFI: /6/N! picks the spine item, the steps after it the node (even elements, odd text)

  function slots(parent, visit) {
    var slot = 0;
    for (var node = parent.firstChild; node; node = node.nextSibling) {
      if (node.nodeType === 1) slot += slot % 2 ? 1 : 2;
      else if (node.nodeType === 3 || node.nodeType === 4) { if (slot % 2 === 0) slot += 1; } else continue;
      if (visit(node, slot)) return node;
    }
    return null;
  }

  function stepsOf(node) {
    var steps = [];
    for (var n = node; n && n.parentNode && n !== n.ownerDocument.documentElement; n = n.parentNode) {
      var child = n;
      slots(n.parentNode, function (each, slot) { if (each === child) { steps.unshift(slot); return true; } return false; });
    }
    return steps;
  }

  function cfiOf(index, start, end) {
    var head = 'epubcfi(/6/' + (index + 1) * 2 + '!';
    var a = stepsOf(start.node), suffixA = start.node.nodeType === 1 ? '' : ':' + start.offset;
    if (!end) return head + '/' + a.join('/') + suffixA + ')';
    var b = stepsOf(end.node), suffixB = end.node.nodeType === 1 ? '' : ':' + end.offset, common = 0;
    while (common < a.length - 1 && common < b.length - 1 && a[common] === b[common]) common++;
    return head + (common ? '/' + a.slice(0, common).join('/') : '') + ',/' + a.slice(common).join('/') + suffixA +
      ',/' + b.slice(common).join('/') + suffixB + ')';
  }

  function parseCfi(cfi) {
    var inner = cfi.slice(8, -1).replace(/\[[^\]]*\]/g, '');
    var parts = inner.split('!'), spineSteps = parts[0].split('/').filter(Boolean);
    var local = (parts[1] || '').split(',');
    return {
      index: parseInt(spineSteps[spineSteps.length - 1], 10) / 2 - 1,
      start: local[0] + (local[1] || ''),
      end: local.length > 2 ? local[0] + local[2] : null
    };
  }

  function resolvePath(doc, path) {
    var steps = path.split('/').filter(Boolean), node = doc.documentElement, offset = 0;
    for (var i = 0; i < steps.length && node; i++) {
      var step = steps[i].split(':'), index = parseInt(step[0], 10);
      if (step.length > 1) offset = parseInt(step[1], 10);
      var next = slots(node, function (each, slot) { return slot === index; });
      if (!next) break;
      node = next;
    }
    while (node.nodeType !== 1 && offset > node.length && node.nextSibling && node.nextSibling.nodeType !== 1) {
      offset -= node.length;
      node = node.nextSibling;
    }
    return { node: node, offset: node.nodeType === 1 ? 0 : Math.min(offset, node.length) };
  }

  function rangeOf(doc, cfi) {
    var parsed = parseCfi(cfi), range = doc.createRange(), start = resolvePath(doc, parsed.start);
    range.setStart(start.node, start.offset);
    if (parsed.end) {
      var end = resolvePath(doc, parsed.end);
      range.setEnd(end.node, end.offset);
    }
    return range;
  }

  // MARK: - Layout: columns a screen wide (paged) or one long page (scrolled), and where each page starts

  function scrolled() { return opts.pageTurningMode === 0 && !book.fixed; }

  function isVertical(doc) {
    if (opts.writingMode === 1) return true;
    if (opts.writingMode === 0 || !doc.body) return false;
    return /vertical/.test(getComputedStyle(doc.body).writingMode);
  }

  function screen() { return { w: frame.clientWidth || window.innerWidth, h: frame.clientHeight || window.innerHeight }; }

  function layoutKey() {
    var s = screen();
    return [s.w + 'x' + s.h, opts.fontSize, opts.fontSizeScale, opts.lineHeight, opts.fontFamily, opts.spread,
      opts.pageTurningMode, opts.writingMode].join('_');
  }

  function styleDoc(doc) {
    var s = screen(), theme = THEMES[opts.theme] || THEMES.day;
    var style = doc.getElementById('epub3-viewer-style');
    if (!style) {
      style = doc.createElementNS('http://www.w3.org/1999/xhtml', 'style');
      style.id = 'epub3-viewer-style';
      (doc.head || doc.documentElement).appendChild(style);
    }
    var css = 'html{background:' + theme[0] + ' !important;color:' + theme[1] + ' !important;}';
    Object.keys(COLORS).forEach(function (color) { css += '::highlight(epub3-' + color + '){background-color:' + COLORS[color] + ';}'; });
    if (book.fixed) {
      var viewport = doc.querySelector('meta[name="viewport"]'), content = viewport ? viewport.getAttribute('content') : '';
      var width = parseFloat((/width\s*=\s*([\d.]+)/.exec(content) || [])[1]) || s.w;
      var height = parseFloat((/height\s*=\s*([\d.]+)/.exec(content) || [])[1]) || s.h;
      zoom = Math.min(s.w / width, s.h / height);
      style.textContent = css + 'html{overflow:hidden;width:' + width + 'px;height:' + height + 'px;transform-origin:0 0;transform:translate(' +
        (s.w - width * zoom) / 2 + 'px,' + (s.h - height * zoom) / 2 + 'px) scale(' + zoom + ');}';
      return;
    }
    zoom = 1;
    css += 'html{' + (opts.writingMode === 1 ? 'writing-mode:vertical-rl !important;' : opts.writingMode === 0 ? 'writing-mode:horizontal-tb !important;' : '') + '}' +
      'body{margin:0 !important;padding:' + PAD + 'px !important;box-sizing:border-box;color:inherit !important;background:transparent !important;' +
      (opts.writingMode === 0 ? 'writing-mode:horizontal-tb !important;' : '') +
      'font-size:' + opts.fontSize * (opts.fontSizeScale || 10) / 10 + 'px !important;line-height:' + opts.lineHeight + ' !important;' +
      (FONTS[opts.fontFamily] ? 'font-family:' + FONTS[opts.fontFamily] + ' !important;' : '') + '}' +
      'img,svg,video{max-width:100%;max-height:' + (s.h - 2 * PAD) + 'px;}';
    if (!scrolled()) {
      css += 'html{overflow:hidden !important;width:' + s.w + 'px;height:' + s.h + 'px;}body{width:' + s.w + 'px;height:' + s.h +
        'px;column-count:' + (opts.spread === 1 ? 2 : 1) + ';column-gap:' + 2 * PAD + 'px;column-fill:auto;}';
    }
    style.textContent = css;
  }

  /** The length of a page along the axis that the pages follow. */
  function pageLength(doc) { var s = screen(); return scrolled() || isVertical(doc) ? s.h : s.w; }

  function shiftOf(doc) {
    if (scrolled()) return doc.scrollingElement.scrollTop;
    var transform = doc.body.style.transform, match = /-?[\d.]+/.exec(transform);
    return match ? -parseFloat(match[0]) : 0;
  }

  function setPage(doc, index) {
    var length = pageLength(doc);
    if (scrolled()) doc.scrollingElement.scrollTop = index * length;
    else if (!book.fixed) doc.body.style.transform = (isVertical(doc) ? 'translateY(' : 'translateX(') + -index * length + 'px)';
  }

  function countPages(doc) {
    if (book.fixed) return 1;
    doc.body.style.transform = '';
    var root = doc.scrollingElement, length = pageLength(doc);
    return Math.max(1, Math.ceil((scrolled() || isVertical(doc) ? root.scrollHeight : root.scrollWidth) / length - 0.01));
  }

  /** The page that a position's first character (or an element's box) lies on. */
  function pageOf(doc, pos) {
    var rect;
    if (pos.node.nodeType === 1) rect = pos.node.getBoundingClientRect();
    else {
      // A collapsed space has no box: the next character that has one stands for it.
      var range = doc.createRange();
      for (var at = pos.offset; !rect && at < pos.node.length; at++) {
        range.setStart(pos.node, at);
        range.setEnd(pos.node, at + 1);
        rect = range.getClientRects()[0];
      }
      rect = rect || range.getBoundingClientRect();
    }
    var vertical = scrolled() || isVertical(doc);
    return Math.max(0, Math.floor(((vertical ? rect.top : rect.left) + shiftOf(doc) + 1) / pageLength(doc)));
  }

  function textNodes(doc) {
    var walker = doc.createTreeWalker(doc.body, NodeFilter.SHOW_TEXT), list = [];
    for (var node = walker.nextNode(); node; node = walker.nextNode()) if (/\S/.test(node.data)) list.push(node);
    return list;
  }

  /** The first text position of each page, the body's start where a page holds no text. */
  function pageStarts(doc, count) {
    var found = [];
    textNodes(doc).forEach(function (node) {
      var first = node.data.search(/\S/), last = node.data.search(/\s*$/) - 1;
      var lastPage = Math.min(pageOf(doc, { node: node, offset: last }), count - 1);
      for (var p = pageOf(doc, { node: node, offset: first }); p <= lastPage; p++) {
        if (found[p]) continue;
        var low = first, high = last;
        while (low < high) {
          var mid = (low + high) >> 1;
          if (pageOf(doc, { node: node, offset: mid }) >= p) high = mid; else low = mid + 1;
        }
        found[p] = { node: node, offset: low };
      }
    });
    for (var i = 0; i < count; i++) if (!found[i]) found[i] = found[i - 1] || { node: doc.body, offset: 0 };
    return found;
  }

  function pageText(doc, list, index) {
    var range = doc.createRange();
    range.setStart(list[index].node, list[index].offset);
    if (list[index + 1] && list[index + 1] !== list[index]) range.setEnd(list[index + 1].node, list[index + 1].offset);
    else range.setEndAfter(doc.body.lastChild || doc.body);
    return range.toString().replace(/\s+/g, ' ').trim();
  }

  // MARK: - Showing a spine item and reporting the page

  function loadInto(target, index) {
    return new Promise(function (resolve) {
      target.onload = function () { target.onload = null; resolve(target.contentDocument); };
      target.src = book.spine[index].href;
    });
  }

  function doc() { return frame.contentDocument; }

  function measurePages(d) {
    styleDoc(d);
    pageCount = countPages(d);
    starts = pageStarts(d, pageCount);
  }

  async function show(index, pick) {
    var run = ++showRun;
    if (index !== section || !doc() || !doc().body) {
      var d = await loadInto(frame, index);
      if (run !== showRun) return;
      section = index;
      bind(d);
      measurePages(d);
      drawHighlights();
    }
    page = Math.max(0, Math.min(pageCount - 1, pick(doc())));
    setPage(doc(), page);
    report();
  }

  function absolutePage() {
    var entry = pageList && pageList.find(function (p) {
      return p.thumbnailInfo ? p.thumbnailInfo.itemrefIndex === section : p.index === section && p.displayed.page === page + 1;
    });
    return entry ? entry.absolutePage : 0;
  }

  function onPage(cfi) {
    if (!/^epubcfi\(/.test(cfi || '') || parseCfi(cfi).index !== section) return false;
    try { return pageOf(doc(), resolvePath(doc(), parseCfi(cfi).start)) === page; } catch (e) { return false; }
  }

  function report() {
    var d = doc(), start = starts[page], absolute = absolutePage();
    var cfi = book.fixed ? cfiOf(section, { node: d.body, offset: 0 }) : cfiOf(section, start);
    post('onChangePage', {
      cfi: cfi,
      chapter: chapterOf(section),
      page: String(absolute || page + 1),
      previewText: book.fixed ? '' : pageText(d, starts, page).slice(0, 100),
      progress: absolute ? absolute / pageList.length : (section + (page + 1) / pageCount) / book.spine.length
    });
    post('onLocatedLastPage', section === book.spine.length - 1 && page === pageCount - 1);
    var mark = bookmarks.find(function (b) { return onPage(b.cfi); });
    post('onDisplayBookmark', mark ? { uuid: mark.uuid } : {});
  }

  function displayChanged() {
    post('onChangeDisplay', [opts.writingMode, book.rtl ? 1 : 0, opts.spread, opts.pageTurningMode, zoom]);
  }

  /** Applies changed settings, keeping the page's first position in view. */
  function relayout() {
    if (!book || !doc() || !doc().body) return;
    document.body.style.background = (THEMES[opts.theme] || THEMES.day)[0];
    var keep = starts[page], d = doc();
    measurePages(d);
    page = keep && !book.fixed ? Math.min(pageCount - 1, pageOf(d, keep)) : 0;
    setPage(d, page);
    displayChanged();
    if (layoutKey() !== pageKey) buildPageList(); else report();
  }

  function goTo(target) {
    if (!book) return Promise.resolve();
    target = String(target);
    if (/^epubcfi\(/.test(target)) {
      return show(Math.max(0, parseCfi(target).index), function (d) {
        return book.fixed ? 0 : pageOf(d, resolvePath(d, parseCfi(target).start));
      });
    }
    var parts = (target.indexOf(book.url) === 0 ? target.slice(book.url.length) : target).split('#');
    var index = Math.max(0, book.spine.findIndex(function (s) { return s.path === parts[0]; }));
    return show(index, function (d) {
      var el = parts[1] && d.getElementById(parts[1]);
      return el ? pageOf(d, { node: el, offset: 0 }) : 0;
    });
  }

  function turn(forward) {
    if (!book || section < 0) return;
    if (forward && page < pageCount - 1) { page++; setPage(doc(), page); report(); }
    else if (!forward && page > 0) { page--; setPage(doc(), page); report(); }
    else if (forward && section < book.spine.length - 1) show(section + 1, function () { return 0; });
    else if (!forward && section > 0) show(section - 1, function () { return pageCount - 1; });
    else if (forward) post('onLocatedLastPage', true);
  }

  // MARK: - The page list: every page of the book laid out in a hidden frame, cached by the app

  function usePageList(key, pages) {
    pageList = pages;
    pageKey = key;
    var list = {};
    list[VERSION] = {};
    list[VERSION][key] = pages;
    post('onPageListChanged', { pageList: list });
    report();
  }

  async function buildPageList() {
    var run = ++listRun, key = layoutKey(), pages = [];
    pageList = null;
    pageKey = key;
    if (!book.fixed) post('onRequestPageList', [VERSION, key]);
    await new Promise(function (resolve) { setTimeout(resolve, 0); });
    var s = screen();
    measure.style.width = s.w + 'px';
    measure.style.height = s.h + 'px';
    for (var i = 0; i < book.spine.length; i++) {
      var d = await loadInto(measure, i);
      if (run !== listRun) return;
      styleDoc(d);
      if (book.fixed) {
        pages.push({ absolutePage: i + 1, cfi: cfiOf(i, { node: d.body, offset: 0 }), title: chapterOf(i),
          thumbnailInfo: { imgFileName: 'THUMBNAIL/thumbnail' + String(i + 1).padStart(4, '0') + '.jpg', itemrefIndex: i } });
      } else {
        var count = countPages(d), list = pageStarts(d, count);
        for (var p = 0; p < count; p++) {
          pages.push({ absolutePage: pages.length + 1, cfi: cfiOf(i, list[p]), contentText: pageText(d, list, p),
            displayed: { page: p + 1, total: count }, href: book.spine[i].path, index: i, label: String(pages.length + 1),
            originalPage: pages.length + 1, imgFileName: null });
        }
      }
      post('onChangeRemapProgress', Math.round((i + 1) * 100 / book.spine.length));
    }
    usePageList(key, pages);
  }

  // MARK: - Touches, links, media, selection and highlights in the shown document

  function highlightAt(x, y) {
    return highlights.find(function (h) {
      if (!/^epubcfi\(/.test(h.cfi || '') || parseCfi(h.cfi).index !== section) return false;
      return Array.prototype.some.call(rangeOf(doc(), h.cfi).getClientRects(), function (r) {
        return x >= r.left && x <= r.right && y >= r.top && y <= r.bottom;
      });
    });
  }

  function onClick(e) {
    var target = e.target.nodeType === 1 ? e.target : e.target.parentNode, d = doc();
    var link = target.closest('a[href]'), media = target.closest('audio, video'), img = target.closest('img');
    if (link) {
      e.preventDefault();
      var href = new URL(link.getAttribute('href'), d.URL).href;
      if (href.indexOf(book.url) === 0) goTo(href); else post('onClickUrl', href);
      return;
    }
    if (media) {
      e.preventDefault();
      var source = media.getAttribute('src') ? media : media.querySelector('source');
      post('onOpenMedia', { isVideo: media.localName === 'video', mediaUrl: source ? new URL(source.getAttribute('src'), d.URL).href : null });
      return;
    }
    if (!d.defaultView.getSelection().isCollapsed) return;
    var now = Date.now();
    if (img && lastTap && lastTap.img === img && now - lastTap.time < 400) {
      lastTap = null;
      post('onDoubleTapImage', new URL(img.getAttribute('src'), d.URL).href);
      return;
    }
    lastTap = img ? { img: img, time: now } : null;
    var highlight = highlightAt(e.clientX, e.clientY);
    if (highlight) post('onSelectedHighlight', { highlight: highlight });
    else post('onTouch', [Math.round(e.clientX), Math.round(e.clientY)]);
  }

  function onSelection() {
    clearTimeout(selectionTimer);
    selectionTimer = setTimeout(function () {
      var selection = doc().defaultView.getSelection();
      if (!selection.rangeCount || selection.isCollapsed) return;
      var range = selection.getRangeAt(0);
      var cfi = cfiOf(section, { node: range.startContainer, offset: range.startOffset }, { node: range.endContainer, offset: range.endOffset });
      post('onSelectedRange', { cfiRange: { cfi: cfi, cfieven: cfi, chapter: chapterOf(section),
        highlight_text: range.toString(), page: String(absolutePage() || page + 1) } });
    }, 300);
  }

  function onScroll() {
    if (!scrolled()) return;
    if (!scrolling) { scrolling = true; post('onStartScroll', null); }
    clearTimeout(scrollTimer);
    scrollTimer = setTimeout(function () {
      scrolling = false;
      var root = doc().scrollingElement;
      page = Math.min(pageCount - 1, Math.floor((root.scrollTop + 1) / pageLength(doc())));
      report();
      if (section === book.spine.length - 1 && root.scrollTop + root.clientHeight >= root.scrollHeight - 1) post('onContinuousBookFinished', null);
    }, 200);
  }

  function bind(d) {
    d.addEventListener('click', onClick);
    d.addEventListener('selectionchange', onSelection);
    d.addEventListener('contextmenu', function (e) {
      if (d.defaultView.getSelection().isCollapsed) post('onWakedSelection', { positionX: e.clientX, positionY: e.clientY, delayMillisecond: 300 });
    });
    d.addEventListener('touchstart', function (e) { touchStart = e.touches[0] && { x: e.touches[0].clientX, y: e.touches[0].clientY }; });
    d.addEventListener('touchend', function (e) {
      var end = e.changedTouches[0];
      if (!touchStart || !end || scrolled() || !d.defaultView.getSelection().isCollapsed) return;
      var dx = end.clientX - touchStart.x, dy = end.clientY - touchStart.y;
      if (Math.abs(dx) > 40 && Math.abs(dx) > Math.abs(dy)) { e.preventDefault(); post('onSwipe', dx > 0); }
    });
    d.defaultView.addEventListener('scroll', onScroll);
  }

  function drawHighlights() {
    var d = doc(), win = d && d.defaultView;
    if (!win || !win.CSS || !win.CSS.highlights) return;
    var sets = {};
    Object.keys(COLORS).forEach(function (color) { sets[color] = []; });
    highlights.forEach(function (h) {
      if (!/^epubcfi\(/.test(h.cfi || '') || parseCfi(h.cfi).index !== section) return;
      sets[COLORS[h.color] ? h.color : 'yellow'].push(rangeOf(d, h.cfi));
    });
    Object.keys(sets).forEach(function (color) {
      win.CSS.highlights.set('epub3-' + color, new win.Highlight(...sets[color]));
    });
  }

  // MARK: - Search

  function findIn(d, index, needle) {
    var results = [];
    textNodes(d).forEach(function (node) {
      var text = node.data.toLowerCase();
      for (var at = text.indexOf(needle); at >= 0; at = text.indexOf(needle, at + needle.length)) {
        results.push({
          cfi: cfiOf(index, { node: node, offset: at }, { node: node, offset: at + needle.length }),
          text: node.data.slice(Math.max(0, at - 30), at + needle.length + 30).replace(/\s+/g, ' ').trim()
        });
      }
    });
    return results;
  }

  async function search(keyword) {
    var run = ++searchRun, needle = String(keyword).trim().toLowerCase();
    if (searching) post('onSearchIterrupted', null);
    searching = true;
    for (var i = 0; needle && i < book.spine.length; i++) {
      var item = book.spine[i];
      var d = await fetchDoc(item.href, item.type === 'text/html' ? 'text/html' : 'application/xhtml+xml');
      if (run !== searchRun) return;
      var results = findIn(d, i, needle);
      if (results.length) post('onSearchResultDidChanged', results);
    }
    searching = false;
    post('onSearchCompleted', null);
  }

  // MARK: - What the app calls

  window.Viewer = {
    loadBook: async function (options, bookmarkList, highlightList) {
      opts = options;
      bookmarks = bookmarkList || [];
      highlights = highlightList || [];
      document.body.style.background = (THEMES[opts.theme] || THEMES.day)[0];
      book = await openBook(options.url);
      post('onChangeDirection', { direction: book.rtl, isFromMeta: book.rtlFromMeta });
      post('onChangeTOC', book.toc);
      post('onBookReady', null);
      var start = options.startPos && options.startPos !== 'null' ? options.startPos : book.spine[0].path;
      await goTo(start);
      displayChanged();
      post('onBookRendered', null);
      buildPageList();
    },
    display: function (target) { goTo(target); },
    nextPage: function () { turn(true); },
    prevPage: function () { turn(false); },
    forceNextPage: function () { turn(true); },
    setLayoutMode: function (spread) { opts.spread = spread; relayout(); },
    setPageTurningMode: function (mode) { opts.pageTurningMode = mode; relayout(); },
    setWritingMode: function (mode) { opts.writingMode = mode; relayout(); },
    setTextSize: function (size) { opts.fontSize = size; relayout(); },
    setLineHeight: function (height) { opts.lineHeight = height; relayout(); },
    setFont: function (font) { opts.fontFamily = font; relayout(); },
    setBackgroundTheme: function (theme) { opts.theme = theme; relayout(); },
    setCachedPageList: function (cached) {
      var pages = cached && cached[VERSION] && cached[VERSION][pageKey];
      if (pages && !pageList) { listRun++; usePageList(pageKey, pages); }
    },
    injectBookmarks: function (list) { bookmarks = list || []; if (book && section >= 0) report(); },
    injectHighlights: function (list) { highlights = list || []; if (book && section >= 0) drawHighlights(); },
    removeAllRanges: function () { var d = doc(); if (d && d.defaultView) d.defaultView.getSelection().removeAllRanges(); },
    search: function (keyword) { if (book) search(keyword); },
    recoverEvent: function () { touchStart = null; }
  };

  window.addEventListener('resize', function () { relayout(); });
})();
