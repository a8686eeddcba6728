// Stand-in for the UFS loyalty server, which can't be had here: a small working
// replacement (node 20 built-ins only). All answers are computed from in-memory
// state loaded from seed.json next to this file; nothing is written to disk.
// Start: node stubs/server/server.js   (env PORT, default 8089; env HOST, default 127.0.0.1)
'use strict';
process.env.TZ = process.env.TZ || 'Asia/Ho_Chi_Minh'; // "today" and timestamps in Vietnam time
const http = require('http');
const fs = require('fs');
const path = require('path');
const zlib = require('zlib');
const crypto = require('crypto');

const PORT = Number(process.env.PORT) || 8089;
const HOST = process.env.HOST || '127.0.0.1';
const MAX_BODY = 5 * 1024 * 1024;
const seed = JSON.parse(fs.readFileSync(path.join(__dirname, 'seed.json'), 'utf8'));

// ---------- helpers ----------
const pad = (n) => String(n).padStart(2, '0');
const fmtDate = (d) => `${d.getFullYear()}-${pad(d.getMonth() + 1)}-${pad(d.getDate())}`;
const fmtDateTime = (d) => `${fmtDate(d)} ${pad(d.getHours())}:${pad(d.getMinutes())}:${pad(d.getSeconds())}`;
const daysAgo = (n, time = '09:00:00') => {
  const [h, m, s] = time.split(':').map(Number);
  const d = new Date(); d.setDate(d.getDate() - n); d.setHours(h, m, s, 0); return d;
};
const addDays = (d, n) => { const x = new Date(d); x.setDate(x.getDate() + n); return x; };
const esc = (s) => String(s).replace(/[&<>"']/g, (c) => ({ '&': '&amp;', '<': '&lt;', '>': '&gt;', '"': '&quot;', "'": '&#39;' }[c]));

// ---------- tiny solid-colour PNGs (zlib + own CRC32) ----------
const CRC_TABLE = Array.from({ length: 256 }, (_, n) => {
  let c = n;
  for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
  return c >>> 0;
});
function crc32(buf) {
  let c = 0xffffffff;
  for (const b of buf) c = CRC_TABLE[(c ^ b) & 0xff] ^ (c >>> 8);
  return (c ^ 0xffffffff) >>> 0;
}
function chunk(type, data) {
  const len = Buffer.alloc(4); len.writeUInt32BE(data.length);
  const td = Buffer.concat([Buffer.from(type, 'ascii'), data]);
  const crc = Buffer.alloc(4); crc.writeUInt32BE(crc32(td));
  return Buffer.concat([len, td, crc]);
}
function solidPng([r, g, b], w = 64, h = 32) {
  const ihdr = Buffer.alloc(13);
  ihdr.writeUInt32BE(w, 0); ihdr.writeUInt32BE(h, 4);
  ihdr[8] = 8; ihdr[9] = 2; // 8-bit RGB, no interlace
  const row = Buffer.alloc(1 + w * 3); // filter byte 0 + pixels
  for (let x = 0; x < w; x++) row.set([r, g, b], 1 + x * 3);
  const raw = Buffer.concat(Array(h).fill(row));
  return Buffer.concat([Buffer.from([137, 80, 78, 71, 13, 10, 26, 10]),
    chunk('IHDR', ihdr), chunk('IDAT', zlib.deflateSync(raw)), chunk('IEND', Buffer.alloc(0))]);
}

// ---------- in-memory state ----------
const files = new Map(); // "/files/x.png" -> {type, bytes}
for (const [name, rgb] of Object.entries(seed.images)) files.set(`/files/${name}.png`, { type: 'image/png', bytes: solidPng(rgb) });
const members = seed.members.map((m) => ({ ...m, avatar: '', avatarCount: 0, vouchers: [], history: new Map(), contacts: [] }));
const catalog = seed.vouchers;
const tokens = new Map(); // accessToken -> member
const voucherByCode = new Map(); // code -> voucher record
let nextOrderId = 1000;

function dayEntry(member, date) {
  if (!member.history.has(date)) member.history.set(date, { date, point: 0, reward_point: 0, lines: [] });
  return member.history.get(date);
}
function issueVouchers(member, product, quantity, when, status, firstCode) {
  const made = [];
  for (let i = 0; i < quantity; i++) {
    const v = {
      order_id: nextOrderId++, product, memberId: member.id, created: when,
      code: i === 0 && firstCode ? firstCode : crypto.randomBytes(5).toString('hex').toUpperCase(),
      voucher_status: status ?? (product.voucher_type === 'agoda' ? -1 : 0),
    };
    member.vouchers.push(v); voucherByCode.set(v.code, v); made.push(v);
  }
  dayEntry(member, fmtDate(when)).lines.push({ product, quantity, code: made[0].code });
  return made;
}
for (const h of seed.history) {
  const e = dayEntry(members.find((m) => m.id === h.memberId), fmtDate(daysAgo(h.daysAgo)));
  e.point += h.point; e.reward_point += h.reward_point;
}
for (const s of seed.myVouchers) {
  issueVouchers(members.find((m) => m.id === s.memberId), catalog.find((p) => p.product_id === s.product_id),
    1, daysAgo(s.daysAgo, s.time), s.voucher_status, s.code);
}

// ---------- output shapes ----------
const fileUrl = (base, p) => (p ? base + p : '');
const imgUrl = (base, name) => (name ? `${base}/files/${name}.png` : '');
const userInfo = (m, base) => ({ fullName: m.fullName, avatar: fileUrl(base, m.avatar), title: m.title, ufsScoring: m.ufsScoring, scoreOfWeek: m.scoreOfWeek });
const productOut = (p, base) => ({
  product_id: p.product_id, product_name: p.product_name, product_short_desc: p.product_short_desc,
  product_desc: p.product_desc, image: imgUrl(base, p.image), point: p.point, voucher_type: p.voucher_type,
});
const myVoucherOut = (v, base) => ({
  order_id: v.order_id, voucher_name: v.product.product_name, image: imgUrl(base, v.product.image),
  point: v.product.point, price: v.product.price, quantity: 1, created_at: fmtDateTime(v.created),
  voucher_status: v.voucher_status, voucher_expiry: fmtDate(addDays(v.created, 90)),
  voucher_type: v.product.voucher_type, voucher_link: `${base}/vouchers/${v.code}`,
});
function historyOut(m, base) {
  // Newest day first; walk back from the current balance so total_remaining always matches state.
  const days = [...m.history.values()].sort((a, b) => b.date.localeCompare(a.date));
  let balance = m.ufsScoring;
  return days.map((d) => {
    const spent = d.lines.reduce((s, l) => s + l.product.point * l.quantity, 0);
    const out = {
      date: d.date, point: d.point, reward_point: d.reward_point, total_remaining: balance,
      voucher: d.lines.map((l) => ({ point: l.product.point, voucher_name: l.product.product_name, quantity: l.quantity, voucher_link: `${base}/vouchers/${l.code}` })),
    };
    balance = balance - d.point - d.reward_point + spent;
    return out;
  });
}

// ---------- request plumbing ----------
function send(res, code, obj) {
  const body = JSON.stringify(obj);
  res.writeHead(code, { 'Content-Type': 'application/json; charset=utf-8', 'Content-Length': Buffer.byteLength(body) });
  res.end(body);
}
const ok = (res, msg, data = null) => send(res, 200, { status: 1, msg, data });
const fail = (res, code, msg) => send(res, code, { status: 0, msg, data: null });
function sendRaw(res, code, type, bytes) {
  res.writeHead(code, { 'Content-Type': type, 'Content-Length': bytes.length });
  res.end(bytes);
}
const page = (title, body) => Buffer.from(`<!doctype html><html lang="vi"><head><meta charset="utf-8"><meta name="viewport" content="width=device-width,initial-scale=1"><title>${esc(title)}</title></head><body style="font-family:sans-serif;padding:16px">${body}</body></html>`);

function readBody(req) {
  return new Promise((resolve, reject) => {
    const parts = []; let size = 0;
    req.on('data', (c) => { size += c.length; if (size > MAX_BODY) { reject(new Error('too big')); req.destroy(); } else parts.push(c); });
    req.on('end', () => resolve(Buffer.concat(parts)));
    req.on('error', reject);
  });
}
// Minimal multipart/form-data parser: returns {name: {filename, type, data}}.
function parseMultipart(buf, contentType) {
  const m = /boundary=(?:"([^"]+)"|([^;]+))/i.exec(contentType || '');
  if (!m) return null;
  const delim = Buffer.from('--' + (m[1] || m[2]).trim());
  const parts = {};
  let pos = buf.indexOf(delim);
  while (pos !== -1) {
    const start = pos + delim.length;
    if (buf.slice(start, start + 2).toString() === '--') break; // closing delimiter
    const next = buf.indexOf(delim, start);
    if (next === -1) break;
    const part = buf.slice(start + 2, next - 2); // skip CRLF after delimiter and before next one
    const hEnd = part.indexOf('\r\n\r\n');
    if (hEnd !== -1) {
      const head = part.slice(0, hEnd).toString('utf8');
      const name = /name="([^"]*)"/i.exec(head);
      const filename = /filename="([^"]*)"/i.exec(head);
      const type = /content-type:\s*([^\r\n]+)/i.exec(head);
      if (name) parts[name[1]] = { filename: filename ? filename[1] : null, type: type ? type[1].trim() : 'application/octet-stream', data: part.slice(hEnd + 4) };
    }
    pos = next;
  }
  return parts;
}

const NO_AUTH = new Set(['/api/login', '/api/forgot-password']);
const ROUTES = new Set(['POST /api/login', 'POST /api/token', 'POST /api/forgot-password', 'GET /api/init',
  'GET /api/hot-products', 'GET /api/vouchers', 'GET /api/voucher-detail', 'POST /api/my-vouchers', 'GET /api/my-vouchers',
  'GET /api/history', 'GET /api/faq', 'GET /api/terms', 'POST /api/contact', 'POST /api/avatar']);
const SESSION_EXPIRED = 'Phiên đăng nhập đã hết hạn';

async function handle(req, res) {
  const url = new URL(req.url, 'http://x');
  const p = url.pathname.replace(/\/+$/, '') || '/';
  const base = `http://${req.headers.host || `${HOST}:${PORT}`}`;
  const method = req.method;
  console.log(`${fmtDateTime(new Date())} ${method} ${req.url}`);

  // Files served without token
  if (method === 'GET' && files.has(p)) { const f = files.get(p); return sendRaw(res, 200, f.type, f.bytes); }
  if (method === 'GET' && p.startsWith('/vouchers/')) {
    const v = voucherByCode.get(decodeURIComponent(p.slice(10)));
    if (!v) return sendRaw(res, 404, 'text/html; charset=utf-8', page('Không tìm thấy', '<p>Không tìm thấy voucher.</p>'));
    const status = { '-1': 'Đang xử lý', 0: 'Mới', 1: 'Mới', 2: 'Mới', 3: 'Mới', 4: 'Đã sử dụng', 8: 'Hết hạn' }[v.voucher_status] || String(v.voucher_status);
    return sendRaw(res, 200, 'text/html; charset=utf-8', page(v.product.product_name,
      `<h2>${esc(v.product.product_name)}</h2><p>Mã voucher:</p><p style="font-size:28px;font-weight:bold;letter-spacing:3px">${esc(v.code)}</p>` +
      `<p>Trạng thái: ${esc(status)}<br>Hạn dùng: ${fmtDate(addDays(v.created, 90))}</p>`));
  }
  if (method === 'GET' && p.startsWith('/videos/')) {
    const id = decodeURIComponent(p.slice(8));
    const hp = seed.hotProducts.find((h) => h.type === 'video' && h.videoId === id);
    if (!hp) return sendRaw(res, 404, 'text/html; charset=utf-8', page('Không tìm thấy', '<p>Không tìm thấy video.</p>'));
    return sendRaw(res, 200, 'text/html; charset=utf-8', page(hp.name, `<h2>${esc(hp.name)}</h2><p>Video: ${esc(id)}</p>${hp.description}`));
  }
  if (!p.startsWith('/api/')) return fail(res, 404, 'Không tìm thấy');

  const route = `${method} ${p}`;
  if (!ROUTES.has(route)) return fail(res, 404, 'Không tìm thấy');
  // Auth: login/forgot-password ignore the header; init accepts none but refuses an unknown one.
  const token = req.headers['accesstoken'];
  const member = token && !NO_AUTH.has(p) ? tokens.get(String(token)) : null;
  if (!NO_AUTH.has(p) && !member && (token || p !== '/api/init')) return fail(res, 401, SESSION_EXPIRED);

  let body = Buffer.alloc(0);
  if (method === 'POST') {
    try { body = await readBody(req); } catch { return fail(res, 413, 'Dữ liệu gửi lên quá lớn'); }
  }
  const form = new URLSearchParams(method === 'POST' && p !== '/api/avatar' ? body.toString('utf8') : '');
  const field = (k) => (form.get(k) || '').trim();
  const q = url.searchParams;

  switch (route) {
    case 'POST /api/login': {
      const m = members.find((x) => x.phone === field('phone'));
      if (!field('phone') || !field('password')) return fail(res, 400, 'Vui lòng nhập số điện thoại và mật khẩu');
      if (!m || m.password !== field('password')) return fail(res, 400, 'Số điện thoại hoặc mật khẩu không đúng');
      const t = crypto.randomBytes(16).toString('hex');
      tokens.set(t, m);
      return ok(res, 'Đăng nhập thành công', { accessToken: t, isFirstTime: m.isFirstTime, userInfo: userInfo(m, base) });
    }
    case 'POST /api/token': {
      const t = field('token');
      if (!t) return fail(res, 400, 'Vui lòng nhập mã cửa hàng');
      if (t.toUpperCase() !== member.shopToken.toUpperCase()) return fail(res, 400, 'Mã cửa hàng không đúng');
      member.isFirstTime = false;
      return ok(res, 'Xác nhận mã cửa hàng thành công');
    }
    case 'POST /api/forgot-password': {
      const m = members.find((x) => x.phone === field('phone'));
      if (!m) return fail(res, 400, 'Số điện thoại chưa được đăng ký');
      m.password = String(crypto.randomInt(100000, 1000000));
      console.log(`  [SMS to ${m.phone}] new password: ${m.password}`);
      return ok(res, `Mật khẩu mới đã được gửi qua SMS đến số ${m.phone}`);
    }
    case 'GET /api/init':
      return ok(res, 'OK', {
        phoneNumberUFS: seed.supportPhone,
        splashscreen: imgUrl(base, 'splashscreen'), cover_top_common: imgUrl(base, 'cover_top_common'),
        cover_bottom_common: imgUrl(base, 'cover_bottom_common'), cover_bottom_profile: imgUrl(base, 'cover_bottom_profile'),
        cover_top_homepage: imgUrl(base, 'cover_top_homepage'),
        isLogged: member ? 1 : 0, userInfo: member ? userInfo(member, base) : null,
        voucherCategory: seed.voucherCategories.map((c) => ({ id: c.id, name: c.name })),
      });
    case 'GET /api/hot-products':
      return ok(res, 'OK', seed.hotProducts.map((h) => ({
        name: h.name, description: h.description, type: h.type, image: imgUrl(base, h.image),
        videoUrl: h.type === 'video' ? `${base}/videos/${encodeURIComponent(h.videoId)}` : '',
      })));
    case 'GET /api/vouchers': {
      const cat = (q.get('category_id') || '').trim();
      if (!seed.voucherCategories.some((c) => c.id === cat)) return fail(res, 400, 'Danh mục không hợp lệ');
      return ok(res, 'OK', catalog.filter((v) => v.category_id === cat).map((v) => productOut(v, base)));
    }
    case 'GET /api/voucher-detail': {
      const v = catalog.find((x) => x.product_id === (q.get('product_id') || '').trim());
      return v ? ok(res, 'OK', productOut(v, base)) : fail(res, 404, 'Không tìm thấy ưu đãi');
    }
    case 'POST /api/my-vouchers': {
      const product = catalog.find((x) => x.product_id === field('product_id'));
      if (!product) return fail(res, 404, 'Không tìm thấy ưu đãi');
      const qs = field('quantity');
      const quantity = /^\d+$/.test(qs) ? Number(qs) : NaN;
      if (!(quantity >= 1 && quantity <= 5)) return fail(res, 400, 'Số lượng phải từ 1 đến 5');
      const cost = product.point * quantity;
      if (cost > member.ufsScoring) return fail(res, 400, `Số điểm không đủ: cần ${cost} điểm, bạn còn ${member.ufsScoring} điểm`);
      member.ufsScoring -= cost;
      issueVouchers(member, product, quantity, new Date());
      return ok(res, 'Đổi ưu đãi thành công', { point_remain: member.ufsScoring });
    }
    case 'GET /api/my-vouchers': {
      const date = (q.get('date') || '').trim();
      if (date && !/^\d{4}-\d{2}-\d{2}$/.test(date)) return fail(res, 400, 'Ngày không hợp lệ (yyyy-MM-dd)');
      const list = member.vouchers.filter((v) => !date || fmtDate(v.created) === date)
        .sort((a, b) => b.created - a.created || b.order_id - a.order_id);
      return ok(res, 'OK', list.map((v) => myVoucherOut(v, base)));
    }
    case 'GET /api/history':
      return ok(res, 'OK', historyOut(member, base));
    case 'GET /api/faq':
      return ok(res, 'OK', seed.faq.map((f) => ({ title: f.title, content: f.content })));
    case 'GET /api/terms':
      return ok(res, 'OK', { content: seed.terms });
    case 'POST /api/contact': {
      const title = field('title'), content = field('content');
      if (!title || !content) return fail(res, 400, 'Vui lòng nhập tiêu đề và nội dung');
      const msg = { title, content, at: fmtDateTime(new Date()) };
      member.contacts.push(msg);
      console.log(`  [CONTACT] member ${member.id} (${member.fullName}, ${member.phone}) at ${msg.at}\n    title: ${title}\n    content: ${content}`);
      return ok(res, 'Cảm ơn bạn, chúng tôi đã nhận được liên hệ');
    }
    case 'POST /api/avatar': {
      const parts = parseMultipart(body, req.headers['content-type']);
      const f = parts && parts.avatar;
      if (!f || !f.data.length) return fail(res, 400, 'Vui lòng chọn ảnh đại diện');
      member.avatarCount += 1;
      const p2 = `/files/avatars/${member.id}-${member.avatarCount}.png`;
      files.set(p2, { type: f.type.startsWith('image/') ? f.type : 'image/png', bytes: f.data });
      member.avatar = p2;
      return ok(res, 'Cập nhật ảnh đại diện thành công', { avatar: base + p2 });
    }
  }
  return fail(res, 404, 'Không tìm thấy');
}

http.createServer((req, res) => {
  handle(req, res).catch((e) => { console.error(e); if (!res.headersSent) fail(res, 500, 'Lỗi máy chủ'); });
}).listen(PORT, HOST, () => console.log(`UFS stand-in server listening on http://${HOST}:${PORT}`));
